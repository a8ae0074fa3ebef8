/*
 * Records a list of chest positions and one paired block position with a set flag, saving both
 * with the tile. Positions are saved as three parallel int arrays of x, y and z plus a count, and
 * loading rebuilds BlockPos entries from them. setChestPos replaces the list and its count, and
 * getChestPos hands out the list itself.
 */
package alvenor.tile;

import java.util.ArrayList;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

public class TileEntityToRe extends TileEntity {
	
	/**
	 * Elements are expected to be BlockPos; the save loop reads coordinates from each, so any
	 * other type fails there.
	 */
	private ArrayList<BlockPos> chestList = new ArrayList<BlockPos>();
	private int chest_num = 0;
	private int pair_x;
	private int pair_y;
	private int pair_z;
	private boolean setPair = false;
	
	//NBTデータの読み込みと保存//
	@Override
	public NBTTagCompound func_189515_b(NBTTagCompound compound){
    	super.func_189515_b(compound);
    	
    	// Example: two chests at (1, 64, 3) and (5, 70, -2) give chest_x [1, 5], chest_y [64, 70],
    	// chest_z [3, -2] and a count of 2.
    	int ps = chestList.size();
    	int chest_x[] = new int[ps];
    	int chest_y[] = new int[ps];
    	int chest_z[] = new int[ps];
    	for (int i=0;i<ps;i++){
    		chest_x[i] = chestList.get(i).func_177958_n();
        	chest_y[i] = chestList.get(i).func_177956_o();
        	chest_z[i] = chestList.get(i).func_177952_p();
    	}
    	// The count is reset from the list size so the saved number always equals the array
    	// lengths.
    	this.chest_num = ps;
    	
    	compound.func_74783_a("chest_x", chest_x);
    	compound.func_74783_a("chest_y", chest_y);
    	compound.func_74783_a("chest_z", chest_z);
    	compound.func_74768_a("chest_num", this.chest_num);
    	
        compound.func_74768_a("tr_pair_x", this.pair_x);
        compound.func_74768_a("tr_pair_y", this.pair_y);
        compound.func_74768_a("tr_pair_z", this.pair_z);
        compound.func_74757_a("tr_setPair", this.setPair);
    	
        return compound;
    }
	@Override
    public void func_145839_a(NBTTagCompound compound)
	{
       super.func_145839_a(compound);
       
       this.chest_num = compound.func_74762_e("chest_num");
       int chest_x[] = compound.func_74759_k("chest_x");
       int chest_y[] = compound.func_74759_k("chest_y");
       int chest_z[] = compound.func_74759_k("chest_z");
       
       // Relies on each array holding at least chest_num entries, which the save method keeps;
       // entries are appended to whatever chestList already holds.
       for (int i=0;i<this.chest_num;i++){
    	   BlockPos chestPos = new BlockPos(chest_x[i], chest_y[i], chest_z[i]);
    	   this.chestList.add(chestPos);
       }
       
       this.pair_x = compound.func_74762_e("tr_pair_x");
       this.pair_y = compound.func_74762_e("tr_pair_y");
       this.pair_z = compound.func_74762_e("tr_pair_z");
       this.setPair = compound.func_74767_n("tr_setPair");
       
	}
	
	//初期化//
	public void init(){
		this.pair_x = -999;
		this.pair_y = -999;
		this.pair_z = -999;
        this.setPair = false;
	}
    
    //ペアブロック座標を設定する//
    public void setPairPos(BlockPos pos){
        this.pair_x = pos.func_177958_n();
        this.pair_y = pos.func_177956_o();
        this.pair_z = pos.func_177952_p();
        this.setPair = true;
    }
    
    //ペアブロック座標を返す//
    public BlockPos getPairPos(){
        return new BlockPos(this.pair_x, this.pair_y, this.pair_z);
    }
    
    //ペア座標が存在するかを返す//
    public boolean getPairFlag(){
    	return this.setPair;
    }
    
    //チェスト座標を設定する//
    public void setChestPos(ArrayList chests){
    	// Copies the elements into this list, so later changes to the passed list do not reach it.
    	// The copy is taken first, since callers may pass back this tile's own list.
    	ArrayList copy = new ArrayList(chests);
    	this.chestList.clear();
    	this.chestList.addAll(copy);
    	// The count is taken from the copy, so it matches the list just filled.
    	this.chest_num = copy.size();
    }
    
    //どのくらいのチェストを認識しているかを返す//
    public int getChestNum(){
    	return this.chest_num;
    }
    
    //チェストアレイリストを返す//
    public ArrayList getChestPos(){
    	// Returns the live list, so a caller's changes alter this tile's chests; chest_num catches
    	// up only in setChestPos or on the next save.
    	return this.chestList;
    }

}
