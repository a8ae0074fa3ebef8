/*
 * Builds a line of blocks from points the player picks by using the item on the server while
 * looking at blocks. A sneaking use opens a path at the looked-at block and records that block's
 * state. Plain uses then append points, and a second sneaking use appends the end and builds. The
 * path lives in the stack's tag as three parallel int arrays, and on each use it is copied into
 * the static linkPos list, which setConTag appends to and writes back. Two points give a circle
 * through geneCircle and circle; more points are fitted with a natural cubic spline, and every
 * cell the spline touches is set to the start block's state.
 */
package alvenor.item;

import alvenor.EBHelper;
import alvenor.AlveNor;

import java.util.ArrayList;
import java.util.HashSet;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.util.Constants;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;


public class ItemConnectPlus extends Item{
	/**
	 * The points of the path in hand. Every use refills it from the used stack's tag, so each stack
	 * keeps its own path, whoever else opens one.
	 */
	public static ArrayList<BlockPos> linkPos=new ArrayList<BlockPos>();
	/**
	 * The stack size is one, so each path tag belongs to a single item.
	 */
	public ItemConnectPlus(){
		this.func_77627_a(true);
		this.func_77625_d(1);
		this.func_77637_a(AlveNor.tab);
		this.setRegistryName("connectplus");
		this.func_77655_b("alvenor.connectplus");
	}
	
	
	
	/**
	 * Client side only: points metadata 0 of this item at its inventory model.
	 */
	@SideOnly(Side.CLIENT)
	public void initModel() {
		ModelLoader.setCustomModelResourceLocation(this, 0, new ModelResourceLocation(getRegistryName(), "inventory"));
	}
	
	@Override
	public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
    	
		// The client returns success with the stack untouched, so all tag and block work happens
		// on the server.
		if(worldIn.field_72995_K){
			return new ActionResult(EnumActionResult.SUCCESS, playerIn.func_184586_b(handIn));
		}
		
		
		// Tags are read from and written to the stack in the hand that triggered the use.
		ItemStack stack=playerIn.func_184586_b(handIn);
		RayTraceResult look=EBHelper.getLook(playerIn);
		// If nothing is targeted, the use ends and the path is left as it was.
		if(look==null){return new ActionResult(EnumActionResult.SUCCESS, playerIn.func_184586_b(handIn));}
		BlockPos pos=look.func_178782_a();
		IBlockState state=worldIn.func_180495_p(pos);
		
		// This is the packed id of the targeted state. Only the start click stores it, as
		// start_stateId, and every block of the finished shape is set from it.
		int stateid=Block.func_176210_f(state);
		
		NBTTagCompound tag=stack.func_77978_p();
		// A fresh stack gets a tag with no path open. Its missing arrays read as empty, so linkPos
		// starts empty.
		if(tag==null){
			tag=new NBTTagCompound();
			tag.func_74757_a("click", false);
			stack.func_77982_d(tag);
		}
		// The path so far is read back from this stack's own tag.
		int[] tagX=tag.func_74759_k("linkPosX"),tagY=tag.func_74759_k("linkPosY"),tagZ=tag.func_74759_k("linkPosZ");
		// The list is static and shared, so it is emptied before this stack's points are loaded
		// into it.
		linkPos.clear();
		for(int i=0;i<tagX.length;i++){linkPos.add(new BlockPos(tagX[i],tagY[i],tagZ[i]));}
		if(playerIn.func_70093_af()){
			if(!(tag.func_74767_n("click"))){
				playerIn.func_145747_a(new TextComponentString("START POINT:"+pos));
				// Clearing here drops any earlier path, so the start point becomes element 0 of
				// the new arrays.
				linkPos.clear();

				// The ench list is replaced by one entry with id and level -1. It stays on the
				// stack only while a path is open, and the end point removes it.
				tag.func_74782_a("ench", new NBTTagList());
				NBTTagList enchList = tag.func_150295_c("ench", Constants.NBT.TAG_COMPOUND);
		        NBTTagCompound enchEntry = new NBTTagCompound();
		        enchEntry.func_74777_a("id", (short) -1);
		        enchEntry.func_74777_a("lvl", (short) -1);
		        enchList.func_74742_a(enchEntry);
				
				tag.func_74757_a("click", true);
				stack.func_77982_d(tag);
				setConTag(stack,stateid,pos,linkPos);
			}else if((tag.func_74767_n("click"))){
				playerIn.func_145747_a(new TextComponentString("END POINT:"+pos));
				tag.func_82580_o("ench");
				tag.func_74757_a("click", false);
				stack.func_77982_d(tag);
				// The end point is appended before building, so linkBlock sees the start, any
				// middle points and the end: at least two points in all.
				setConTag(stack,pos,linkPos);
				linkBlock(stack,playerIn,worldIn,pos,linkPos);
			}
		}else{
			// Plain uses add a point only while a path is open; with no start point they do
			// nothing.
			if(tag.func_74767_n("click")){
				playerIn.func_145747_a(new TextComponentString("POINT:"+pos));
				setConTag(stack,pos,linkPos);
			}
		}
		return new ActionResult(EnumActionResult.SUCCESS, playerIn.func_184586_b(handIn));
	}

	/**
	 * Builds the finished path in the stored start state. Exactly two points give a circle centred
	 * on the first point and sized by its offset to the end. Three or more go through the spline,
	 * which replaces the list's contents with its sampled cells. Those samples repeat cells many
	 * times, so they pass through a HashSet and each distinct cell is set once, in no fixed order.
	 */
	private void linkBlock(ItemStack is,EntityPlayer player,World w,BlockPos pos,ArrayList<BlockPos> linkPos){
		
	    NBTTagCompound tag =is.func_77978_p();
	    int[] pos_x=tag.func_74759_k("linkPosX");
	    int[] pos_y=tag.func_74759_k("linkPosY");
	    int[] pos_z=tag.func_74759_k("linkPosZ");
	    int stateId=tag.func_74762_e("start_stateId");
	    if(linkPos.size()==2){
	    	geneCircle(player, stateId, new BlockPos(pos_x[0],pos_y[0],pos_z[0]), pos);
	    }else{
	    	Spline s=new Spline();
	    	s.drawSpline(pos_x, pos_y, pos_z, pos_x.length,linkPos);
	    	HashSet h=new HashSet(linkPos);
	    	linkPos.clear();
	    	linkPos.addAll(h);
	    	for(int i=0;i<linkPos.size();i++){
	    		EBHelper.setBlock(player, stateId, linkPos.get(i));
	    	}
	    }

	}
	
	/**
	 * Appends pos to the shared list and rewrites all three coordinate arrays from the whole list,
	 * so index i of each array is point i. It also stores stateId as the build state. The stack
	 * must already carry a tag.
	 */
	private void setConTag(ItemStack is,int stateId,BlockPos pos,ArrayList<BlockPos> linkPos){
		linkPos.add(pos);
		int[] pos_x=new int[linkPos.size()];
		int[] pos_y=new int[linkPos.size()];
		int[] pos_z=new int[linkPos.size()];
		for(int i=0;i<linkPos.size();i++){
			pos_x[i]=linkPos.get(i).func_177958_n();
			pos_y[i]=linkPos.get(i).func_177956_o();
			pos_z[i]=linkPos.get(i).func_177952_p();
		}
		NBTTagCompound tag=is.func_77978_p();
		tag.func_74783_a("linkPosX", pos_x);
		tag.func_74783_a("linkPosY", pos_y);
		tag.func_74783_a("linkPosZ", pos_z);
		tag.func_74768_a("start_stateId", stateId);
		is.func_77982_d(tag);

	}
	
	/**
	 * Same as the overload above, but keeps the start_stateId already stored; it is used for
	 * middle and end points.
	 */
	private void setConTag(ItemStack is,BlockPos pos,ArrayList<BlockPos> linkPos){
		linkPos.add(pos);
		int[] pos_x=new int[linkPos.size()];
		int[] pos_y=new int[linkPos.size()];
		int[] pos_z=new int[linkPos.size()];
		for(int i=0;i<linkPos.size();i++){
			pos_x[i]=linkPos.get(i).func_177958_n();
			pos_y[i]=linkPos.get(i).func_177956_o();
			pos_z[i]=linkPos.get(i).func_177952_p();
		}
		NBTTagCompound tag=is.func_77978_p();
		tag.func_74783_a("linkPosX", pos_x);
		tag.func_74783_a("linkPosY", pos_y);
		tag.func_74783_a("linkPosZ", pos_z);
		is.func_77982_d(tag);
	}
	
	// Natural cubic spline through the linked points, one per axis
	private class Spline {

	    /**
	     * The coefficient arrays hold MaxSplineSize+1 (101) points; init makes them longer for a
	     * longer path.
	     */
	    int MaxSplineSize = 100;

	    /**
	     * The number of segments, one less than the points given to init; calc keeps segment
	     * indexes below it.
	     */
	    int num;
	    /**
	     * Segment j evaluates to a[j] + b[j]dt + c[j]dt^2 + d[j]dt^3 for dt from 0 to 1.
	     */
	    double[] a = new double[MaxSplineSize+1];
	    double[] b = new double[MaxSplineSize+1];
	    double[] c = new double[MaxSplineSize+1];
	    double[] d = new double[MaxSplineSize+1];
	    
	    /**
	     * Fits one spline per axis with the point index as parameter, so t = i lands on point i,
	     * then samples all three axes at the same t. This object only drives the work; the three
	     * new ones hold the coefficients. With three points, m is 2 and t takes 201 values. The
	     * given list is emptied and receives every sampled cell, duplicates included.
	     */
	    public void drawSpline(int[] xx,int[] yy,int[] zz,int num,ArrayList<BlockPos> linkPos){
	    	
	    	double[] x=new double[num];
	    	double[] y=new double[num];
	    	double[] z=new double[num];
	    	
	    	for(int i=0;i<num;i++){
	    		x[i]=xx[i];
	    		y[i]=yy[i];
	    		z[i]=zz[i];
	    	}
			Spline xs,ys,zs;
			xs=new Spline();
			ys=new Spline();
			zs=new Spline();
			
			xs.init(x, num);
	    	ys.init(y, num);
	    	zs.init(z, num);
	    	
	    	double t,m;
			m=num-1;
			int xsc,ysc,zsc;	
			
			linkPos.clear();
			// t runs from 0 to num-1 in steps of 0.01, each step counted in hundredths so that no
			// rounding drift skips the last point. Values are floored to cells, so 2.7 becomes 2
			// and -2.7 becomes -3.
			for(t=0;t<=m;t=(Math.round(t*100)+1)/100.0){
				xsc=(int)Math.floor(xs.calc(t));
				ysc=(int)Math.floor(ys.calc(t));
				zsc=(int)Math.floor(zs.calc(t));
				linkPos.add(new BlockPos(xsc,ysc,zsc));
			}
	    }
	    
	    /**
	     * Solves the natural spline with unit spacing. c is half the second derivative at each
	     * point, zero at both ends, and satisfies c[i-1] + 4c[i] + c[i+1] = 3(a[i-1] - 2a[i] +
	     * a[i+1]) at the inner points.
	     */
	    void init(double[] sp, int spnum) {

	        if (spnum > MaxSplineSize+1) {
	            MaxSplineSize = spnum - 1;
	            a = new double[spnum]; b = new double[spnum]; c = new double[spnum]; d = new double[spnum];
	        }
	        double[] w = new double[MaxSplineSize+1];
	        this.num = spnum - 1;
	        int i;
	        for (i = 0; i <= num; i++)  a[i] = sp[i];
	        c[num] = c[0] = 0.0;
	        for (i = 1; i < num; i++)
	            c[i] = 3.0 * (a[i-1] - 2.0 * a[i] + a[i+1]);
	        
	        w[0] = 0.0;
	       
	        // Forward sweep of the tridiagonal solve: tmp is the reduced diagonal, and w[i]
	        // carries each row into the next.
	        for (i = 1; i < num; i++) {
	            double tmp = 4.0 - w[i-1];
	            c[i] = (c[i] - c[i-1]) / tmp;
	            w[i] = 1.0 / tmp;
	        }
	        // Back substitution, from the last inner point down to point 1.
	        for (i = num-1; i > 0; i--)
	            c[i] = c[i] - c[i+1] * w[i];
	        
	        // b and d make each segment end on the next point, since a+b+c+d equals a[j+1]. For
	        // points 0, 3, 0: c[1] = -18/4 = -4.5, d[0] = -1.5, b[0] = 4.5, and segment 0 at dt
	        // 0.5 gives 2.0625.
	        b[num] = d[num] = 0.0;
	        for (i = 0; i < num; i++) {
	            d[i] = (c[i+1] - c[i]) / 3.0;
	            b[i] = a[i+1] - a[i] - c[i] - d[i];
	        }
	    }
	    
	    /**
	     * Evaluates in Horner form. j is the segment holding t, clamped to the last segment, so t
	     * equal to num uses segment num-1 with dt 1 and returns the last point exactly.
	     */
	    double calc(double t) {

	        int j; double dt;
	        j = (int) Math.floor(t);
	        if (j < 0) 
	        	j = 0;
	        else if (j >= num) 
	        	j = num - 1;
	        dt = t - j;
	        return a[j] + ( b[j] + ( c[j] + d[j] * dt ) * dt ) * dt;
	    }
	}
	
    /**
     * Only two-point paths reach here. At a pitch of 30 degrees or more up or down the ring lies
     * flat; otherwise it stands upright along the offset axis. For example, start (10,64,10) and
     * end (15,64,10) while looking level give r 5 and flag 2: a vertical ring in the X-Y plane
     * that passes through the end point.
     */
    private void geneCircle(EntityPlayer ep,int stateId,BlockPos p1,BlockPos p2){

        int x1=p1.func_177958_n();
        int y1=p1.func_177956_o();
        int z1=p1.func_177952_p();
        int x2=p2.func_177958_n();
        int y2=p2.func_177956_o();
        int z2=p2.func_177952_p();
        
    	int minx=0;
    	int maxx=0;
    	int miny=0;
    	int maxy=0;
    	int minz=0;
    	int maxz=0;
        
        double pctx=0;
        double pcty=0;
        double pctz=0;
        
    	int count=0;
    	boolean xx=false;
    	boolean yy=false;
    	boolean zz=false;
    	
    	// xx, yy and zz are true for an axis with no offset, and count is how many axes differ.
    	pctx=x2-x1;
    	if(pctx!=0){count++;xx=false;}else{xx=true;}
    	
    	pcty=y2-y1;
    	if(pcty!=0){count++;yy=false;}else{yy=true;}
    	
    	pctz=z2-z1;
    	if(pctz!=0){count++;zz=false;}else{zz=true;}
    	double min=Math.abs(pctx);
    	int mind=0;
    	if(min>Math.abs(pcty)){min=Math.abs(pcty);mind=1;}
    	if(min>Math.abs(pctz)){min=Math.abs(pctz);mind=2;}
    	int rankx=0;
    	int ranky=0;
    	int rankz=0;
    	if(mind==0){
    		rankx=3;
    		if (Math.abs(pcty)<Math.abs(pctz)){ranky=2;rankz=1;}
    		else{ranky=1;rankz=2;}
    	}
    	if(mind==1){
   		   ranky=3;
   		   if (Math.abs(pctx)<Math.abs(pctz)){rankx=2;rankz=1;}
	       else{rankx=1;rankz=2;}
    	}
    	if(mind==2){
		   rankz=3;
		   if (Math.abs(pctx)<Math.abs(pcty)){rankx=2;ranky=1;}
	       else{rankx=1;ranky=2;}
    	}
    	if(x1>x2){maxx=x1;minx=x2;}
    	else{maxx=x2;minx=x1;}
    	if(y1>y2){maxy=y1;miny=y2;}
    	else{maxy=y2;miny=y1;}
    	if(z1>z2){maxz=z1;minz=z2;}
    	else{maxz=z2;minz=z1;}
    	

 		
 		double pitch =ep.field_70125_A; 
 		boolean updown=false;

 		
 		
 		
 		
 		int xr2=Math.abs(x2-x1);
 		int zr2=Math.abs(z2-z1);
 		
 		
 		int flag=0;
 		int r=0;
 		
 		if(pitch>=30 || pitch<-30){
 			updown=true;
 		}
 		
 		// Only a single-axis offset is drawn, as a circle around the start point
 		if(count==1){
	     		// When only Y differs, neither branch runs, flag stays 0, and circle places no
	     		// block.
	     		if(xx==false){
	     			r=xr2;
	     				flag=2;
	        				if(updown){
	        					flag=1;
	        				}
	     		}
	     		if(zz==false){
	     				r=zr2;
	     					flag=3;
	        					if(updown){
	        						flag=1;
	        					}
	     		}	
	     		
	     		circle(ep,stateId,x1,y1,z1,r,flag);
	     		
 		}
 		
 		
    }
    
    // Midpoint circle; flag selects the plane (1: XZ, 2: XY, 3: YZ)
    void circle(EntityPlayer ep,int stateId,int x0, int y0, int z0, int r,int flag) {
        // p1 and p2 walk one octant from (r, 0) while p1 >= p2. F starts at 3 - 2r and decides
        // when p1 steps inward, and each step sets eight mirror images. For r 2: first (±2,0) and
        // (0,±2), then F becomes 5, then (±2,±1) and (±1,±2), and the loop stops at p1 1, p2 2.
        // Radius 0 sets only the centre.
        int p1 = r;
        int p2 = 0;
        int F = -2 * r + 3;
        if(flag==1){
		     while (p1 >= p2) {
		    	 pset(ep,stateId,x0+p1,y0,z0+p2);
		    	 pset(ep,stateId,x0-p1,y0,z0+p2);
		    	 pset(ep,stateId,x0+p1,y0,z0-p2);
		    	 pset(ep,stateId,x0-p1,y0,z0-p2);
		    	 
		    	 pset(ep,stateId,x0+p2,y0,z0+p1);
		    	 pset(ep,stateId,x0-p2,y0,z0+p1);
		    	 pset(ep,stateId,x0+p2,y0,z0-p1);
		    	 pset(ep,stateId,x0-p2,y0,z0-p1);
		    	 
		      if (F >= 0) {
		        p1--;
		        F -=  4 * p1;
		      }
		      p2++;
		      F += 4 * p2 + 2;
		    }
        }
	    if(flag==2){
		     while (p1 >= p2) {
		    	 pset(ep,stateId,x0+p1,y0+p2,z0);
		    	 pset(ep,stateId,x0-p1,y0+p2,z0);
		    	 pset(ep,stateId,x0+p1,y0-p2,z0);
		    	 pset(ep,stateId,x0-p1,y0-p2,z0);
		    	 
		    	 pset(ep,stateId,x0+p2,y0+p1,z0);
		    	 pset(ep,stateId,x0-p2,y0+p1,z0);
		    	 pset(ep,stateId,x0+p2,y0-p1,z0);
		    	 pset(ep,stateId,x0-p2,y0-p1,z0);
		    	
		      if (F >= 0) {
		        p1--;
		        F -= 4 * p1;
		      }
		      p2++;
		      F += 4 * p2 + 2;
		    }
	    }

	    if(flag==3){
		     while (p1 >= p2) {
		    	 pset(ep,stateId,x0,y0+p2,z0+p1);
		    	 pset(ep,stateId,x0,y0+p2,z0-p1);
		    	 pset(ep,stateId,x0,y0-p2,z0+p1);
		    	 pset(ep,stateId,x0,y0-p2,z0-p1);
		    	 
		    	 pset(ep,stateId,x0,y0+p1,z0+p2);
		    	 pset(ep,stateId,x0,y0+p1,z0-p2);
		    	 pset(ep,stateId,x0,y0-p1,z0+p2);
		    	 pset(ep,stateId,x0,y0-p1,z0-p2);
		    	
		      if (F >= 0) {
		        p1--;
		        F -= 4 * p1;
		      }
		      p2++;
		      F += 4 * p2 + 2;
		    }
	    }
	}
    
	/**
	 * Turns the integer coordinates from circle into one placement through EBHelper.setBlock.
	 */
	void pset(EntityPlayer ep,int stateId,int x,int y,int z) {
		EBHelper.setBlock(ep, stateId, new BlockPos(x,y,z));
	}
	
}
