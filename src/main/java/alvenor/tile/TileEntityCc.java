/*
 * Keeps two paired block positions, each with its own flag saying whether it is set, plus a
 * settingPoint counter. The save method writes all nine fields under keys prefixed "conne_", and
 * the load method reads the same keys back, so the state outlasts a reload. init resets both pairs
 * to -999 coordinates with flags false and settingPoint to 1. The two set methods store a position
 * and raise its flag, while the two remove methods lower only the flag.
 */
package alvenor.tile;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

public class TileEntityCc extends TileEntity {
	/**
	 * Until init runs, Java defaults leave these coordinates at 0, the flags false and
	 * settingPoint at 0.
	 */
	private int pair_x1;
	private int pair_y1;
	private int pair_z1;
	private int pair_x2;
	private int pair_y2;
	private int pair_z2;
	private boolean setPair1;
    private boolean setPair2;
    private int settingPoint;

	//NBTデータの読み込みと保存//
	
	@Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound){
    	// The parent call goes first so the base tile data is in the compound before the pair keys
    	// are added.
    	super.func_189515_b(compound);

        compound.func_74768_a("conne_pair_x1", this.pair_x1);
        compound.func_74768_a("conne_pair_y1", this.pair_y1);
        compound.func_74768_a("conne_pair_z1", this.pair_z1);
        compound.func_74768_a("conne_pair_x2", this.pair_x2);
        compound.func_74768_a("conne_pair_y2", this.pair_y2);
        compound.func_74768_a("conne_pair_z2", this.pair_z2);
        compound.func_74757_a("conne_setPair1", this.setPair1);
        compound.func_74757_a("conne_setPair2", this.setPair2);
        compound.func_74768_a("conne_settingPoint", this.settingPoint);
    	
        return compound;
    }
	@Override
    public void func_145839_a(NBTTagCompound compound)
	{
       // Key names must match those written by the save method exactly, or a field is not restored
       // from its saved value.
       super.func_145839_a(compound);

       this.pair_x1 = compound.func_74762_e("conne_pair_x1");
       this.pair_y1 = compound.func_74762_e("conne_pair_y1");
       this.pair_z1 = compound.func_74762_e("conne_pair_z1");
       this.setPair1 = compound.func_74767_n("conne_setPair1");
       this.pair_x2 = compound.func_74762_e("conne_pair_x2");
       this.pair_y2 = compound.func_74762_e("conne_pair_y2");
       this.pair_z2 = compound.func_74762_e("conne_pair_z2");
       this.setPair2 = compound.func_74767_n("conne_setPair2");
       this.settingPoint = compound.func_74762_e("conne_settingPoint");
       
	}
	
	//初期化//
	public void init(){
		// -999 marks an unset coordinate, but only the flags say whether a pair exists, so callers
		// should test them.
		this.pair_x1 = -999;
		this.pair_y1 = -999;
		this.pair_z1 = -999;
        this.setPair1 = false;
        this.pair_x2 = -999;
		this.pair_y2 = -999;
		this.pair_z2 = -999;
        this.setPair2 = false;
        this.settingPoint = 1;
	}
	
	public void removePair1(){
        // Only the flag is cleared; the old coordinates stay, so getPair1Pos still returns them
        // afterwards.
        this.setPair1 = false;
    }
    public void removePair2(){
        this.setPair2 = false;
    }
    
    //ペアブロック座標を設定する//
    public void setPair1Pos(BlockPos pos){
        this.pair_x1 = pos.func_177958_n();
        this.pair_y1 = pos.func_177956_o();
        this.pair_z1 = pos.func_177952_p();
        this.setPair1 = true;
    }
    public void setPair2Pos(BlockPos pos){
        this.pair_x2 = pos.func_177958_n();
        this.pair_y2 = pos.func_177956_o();
        this.pair_z2 = pos.func_177952_p();
        this.setPair2 = true;
    }
    
    //ペアブロック座標を返す//
    public BlockPos getPair1Pos(){
        // Builds a new position from the stored coordinates whatever the flag says; straight after
        // init it is (-999, -999, -999).
        return new BlockPos(this.pair_x1, this.pair_y1, this.pair_z1);
    }
    public BlockPos getPair2Pos(){
        return new BlockPos(this.pair_x2, this.pair_y2, this.pair_z2);
    }
    
    //ペア座標が存在するかを返す//
    public boolean getPair1Flag(){
        return this.setPair1;
    }
    public boolean getPair2Flag(){
        return this.setPair2;
    }
    
    public void delSettingPoint(){
    	// Starting from the 1 that init sets, one call gives 0; no bound is applied here.
    	this.settingPoint--;
    }
    public void addSettingPoint(){
    	this.settingPoint++;
    }
    public void setSettingPoint(int point){
    	this.settingPoint = point;
    }
    public int getSettingPoint(){
    	return this.settingPoint;
    }

}
