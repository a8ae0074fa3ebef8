/*
 * Holds one paired block position with a flag telling whether it is set, plus an integer state id.
 * The save and load methods write and read these five fields under keys prefixed "fw_", so they
 * persist with the tile.
 */
package alvenor.tile;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

public class TileEntityFw extends TileEntity {

	private int pair_x;
	private int pair_y;
	private int pair_z;
	private boolean setPair;
	private int stateId;
	
	//NBTデータの読み込みと保存//
	@Override
	public NBTTagCompound func_189515_b(NBTTagCompound compound){
    	super.func_189515_b(compound);
    	
        // Within this class the state id is set only by init, which makes it 0, and by loading.
        compound.func_74768_a("fw_stateId", this.stateId);
        compound.func_74768_a("fw_pair_x", this.pair_x);
        compound.func_74768_a("fw_pair_y", this.pair_y);
        compound.func_74768_a("fw_pair_z", this.pair_z);
        compound.func_74757_a("fw_setPair", this.setPair);
    	
        return compound;
    }
	@Override
    public void func_145839_a(NBTTagCompound compound)
	{
       super.func_145839_a(compound);
       
       this.stateId = compound.func_74762_e("fw_stateId");
       this.pair_x = compound.func_74762_e("fw_pair_x");
       this.pair_y = compound.func_74762_e("fw_pair_y");
       this.pair_z = compound.func_74762_e("fw_pair_z");
       this.setPair = compound.func_74767_n("fw_setPair");
       
	}
	
	//初期化//
	public void init(){
		this.stateId = 0;
		// -999 coordinates with the flag false mean no pair; getPairPos still returns (-999, -999,
		// -999) then, so callers check getPairFlag.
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
    
    //ステートID取得//
    public int getBlockStateId(){
    	return this.stateId;
    }

}
