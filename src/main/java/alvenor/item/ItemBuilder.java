/*
 * Defines a single-stack builder item whose metadata picks a mode (0 place, 1 delete, 2 replace)
 * and whose NBT tag holds the build settings: shape family, per-family orientation, size, reach
 * distance, the block state to place and the state to replace. A server-side right-click first
 * refreshes the placing state from the off-hand item. It then either samples the looked-at block
 * as the replace target (sneaking in mode 2) or walks a line, square or cube of positions around
 * the point EBHelper.getLook finds at the stored distance. Each visited position goes through
 * checkMode, which hands it to the EBHelper action for the current mode. The static helpers adjust
 * the settings on a stack and do nothing until the tag exists, which the first right-click
 * creates.
 */
package alvenor.item;

import alvenor.EBHelper;
import alvenor.AlveNor;
import alvenor.config.Config;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.util.Constants;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemBuilder extends Item
{

    public ItemBuilder()
    {

        super();
        // Metadata carries the mode (0 to 2, see checkMode) rather than wear, which goes with
        // subtypes being enabled and max damage being 0.
        func_77627_a(true);
        func_77625_d(1);
        func_77656_e(0);
        func_77637_a(AlveNor.tab);
        setRegistryName("builder");
        func_77655_b("alvenor.builder");
    }

    @Override
    public String func_77667_c(ItemStack stack)
    {
        // Appends the raw metadata to the base key, so meta 1 gives the base key plus "1", while
        // initModel names the same subtype's model with the suffix "2".
        return super.func_77658_a() + getMetadata(stack);
    }

    @SideOnly(Side.CLIENT)
    public void initModel()
    {
        // Binds meta 0, 1 and 2 to the models builder, builder2 and builder3 under the registry
        // name's domain; other metadata values get no model here.
        ModelLoader.setCustomModelResourceLocation(this, 0, new ModelResourceLocation(getRegistryName(), "inventory"));
        ModelLoader.setCustomModelResourceLocation(this, 1, new ModelResourceLocation(getRegistryName() + "2", "inventory"));
        ModelLoader.setCustomModelResourceLocation(this, 2, new ModelResourceLocation(getRegistryName() + "3", "inventory"));
    }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World worldIn, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
    {
        // Both branches return PASS, so a click on a block gets no action from this method.
        if (worldIn.field_72995_K)
        {
            return EnumActionResult.PASS;
        }
        else
        {
            return EnumActionResult.PASS;
        }
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer player, EnumHand handIn)
    {
        if (worldIn.field_72995_K)
        {
            // The client side only reports SUCCESS with the held stack and builds nothing; every
            // world change happens in the server branch below.
            return new ActionResult<ItemStack>(EnumActionResult.SUCCESS, player.func_184586_b(handIn));
        }
        else
        {
            ItemStack stack = player.func_184614_ca();
            // Everything below works on the main-hand builder and takes its block from the off
            // hand, so a builder used from the off hand does nothing.
            if (stack.func_77973_b() != this)
            {
                return new ActionResult<ItemStack>(EnumActionResult.PASS, player.func_184586_b(handIn));
            }

            NBTTagCompound tag = stack.func_77978_p();
            // Stays 0 when the off hand is empty, and it is written to stateId on every server
            // use, so an empty off hand resets the state that mode 0 places to id 0.
            int state = 0;

            ItemStack offhand = player.func_184592_cb();
            if (!offhand.func_190926_b()) {
                // The helper is given the player's own block position and horizontal facing, not
                // the build target.
                state = EBHelper.getStateIdFromItemBlock(player, offhand, new BlockPos(player.field_70165_t, player.field_70163_u, player.field_70161_v), player.func_174811_aO(), 0);
            }

            // A stack without a tag gets the full defaults from setTag (shape 3, size 0, distance
            // 10); otherwise only stateId changes. The tag is read again in both branches because
            // setTag installs a new compound.
            if (tag == null) {
                setTag(stack, state);
                tag = stack.func_77978_p();
            }
            else
            {
                setState(stack, state);
                tag = stack.func_77978_p();
            }

            // Sneaking never builds. In replace mode (meta 2) it stores, as replaceId, the state
            // id of the block at the same look point the builds centre on; in other modes a
            // sneaking use only refreshes stateId.
            if (player.func_70093_af())
            {
                if(player.func_184614_ca().func_77960_j()== 2) {
                    BlockPos pos = EBHelper.getLook(player, tag.func_74762_e("distance"));
                    tag.func_74768_a("replaceId", Block.func_176210_f(player.field_70170_p.func_180495_p(pos)));}
            }
            else
            {
                // Shape selects the family: 1 line, 2 square plane, 3 cube; any other value builds
                // nothing.
                if (tag.func_74771_c("shape") ==1)
                {
                    targetArea1(player);
                }
                if (tag.func_74771_c("shape") ==2)
                {
                    targetArea2(player);
                }
                if (tag.func_74771_c("shape") ==3)
                {
                    targetArea3(player);
                }
            }

            return new ActionResult<ItemStack>(EnumActionResult.PASS, player.func_184586_b(handIn));
        }
    }
    /**
     * Steps the orientation index of the current shape family only, wrapping at both ends: shapeD1
     * cycles 0..12, shapeD2 0..8, shapeD3 0..2. Example: shape 2 with shapeD2 at 8 and up gives 0,
     * and down from 0 gives 8. The other families' indexes are left as they are.
     */
    public static void changeShape(ItemStack stack, boolean up) {
        NBTTagCompound tag= stack.func_77978_p();
        if (tag == null) return;

        if (tag.func_74771_c("shape") ==1)
        {
            if (up) {
                if(tag.func_74771_c("shapeD1")==12)tag.func_74774_a("shapeD1", (byte)0);
                else tag.func_74774_a("shapeD1", (byte)(tag.func_74771_c("shapeD1")+1));
            } else{
                if(tag.func_74771_c("shapeD1")==0)tag.func_74774_a("shapeD1", (byte)12);
                else tag.func_74774_a("shapeD1", (byte)(tag.func_74771_c("shapeD1")-1));
            }

        }
        if (tag.func_74771_c("shape") ==2)
        {
            if (up) {
                if(tag.func_74771_c("shapeD2")==8)tag.func_74774_a("shapeD2", (byte)0);
                else tag.func_74774_a("shapeD2", (byte)(tag.func_74771_c("shapeD2")+1));
            } else{
                if(tag.func_74771_c("shapeD2")==0)tag.func_74774_a("shapeD2", (byte)8);
                else tag.func_74774_a("shapeD2", (byte)(tag.func_74771_c("shapeD2")-1));
            }
        }
        if (tag.func_74771_c("shape") ==3)
        {
            if (up) {
                if(tag.func_74771_c("shapeD3")==2)tag.func_74774_a("shapeD3",(byte) 0);
                else tag.func_74774_a("shapeD3", (byte)(tag.func_74771_c("shapeD3")+1));
            } else{
                if(tag.func_74771_c("shapeD3")==0)tag.func_74774_a("shapeD3", (byte)2);
                else tag.func_74774_a("shapeD3",(byte) (tag.func_74771_c("shapeD3")-1));
            }
        }
        stack.func_77982_d(tag);
    }

    /**
     * Only updates an existing tag, so with no tag nothing is stored; the right-click handler
     * calls setTag instead in that case.
     */
    public static void setState(ItemStack stack, int stateId) {
        NBTTagCompound tag = stack.func_77978_p();
        if (tag == null) return;
        tag.func_74768_a("stateId",stateId);
        stack.func_77982_d(tag);
    }

    /**
     * Builds the default settings tag and replaces any tag already on the stack, so calling it on
     * a configured builder resets shape, orientations, size, distance and replaceId.
     */
    public static void setTag(ItemStack is,int id)
    {
        //不是刚得到时再获取会默认不添加Tag，因此直接设置一个
        NBTTagCompound tag= new NBTTagCompound();
        tag.func_74774_a("shape", (byte)3);
        tag.func_74774_a("shapeD1",(byte) 0);
        tag.func_74774_a("shapeD2", (byte)0);
        tag.func_74774_a("shapeD3", (byte)0);
        tag.func_74768_a("size", 0);
        tag.func_74768_a("distance", 10);
        // replaceId keeps this starting value until a sneaking use in replace mode samples a
        // block.
        tag.func_74768_a("replaceId", 999);
        tag.func_74768_a("stateId",id);
        is.func_77982_d(tag);
        // The ench list is added after the compound has been set on the stack and ends up holding
        // one entry whose id and lvl are both -1.
        tag.func_74782_a("ench", new NBTTagList());
        NBTTagList enchList = tag.func_150295_c("ench", Constants.NBT.TAG_COMPOUND);
        NBTTagCompound enchEntry = new NBTTagCompound();
        enchEntry.func_74777_a("id", (short) -1);
        enchEntry.func_74777_a("lvl", (short) -1);
        enchList.func_74742_a(enchEntry);

    }
    /**
     * Grows size by one, capped at Config.MaxBuildSize. Because the cap is checked against the new
     * value, a tag already above the cap is brought down to it by the next call.
     */
    public static void addSize(ItemStack stack) {
        NBTTagCompound tag= stack.func_77978_p();
        if (tag == null) return;
        int size=tag.func_74762_e("size");
        int s=size+1;
        if(s>Config.MaxBuildSize) s=Config.MaxBuildSize;
        tag.func_74768_a("size", s);
        stack.func_77982_d(tag);
    }

    /**
     * Shrinks size by one, floored at 0.
     */
    public static void subSize(ItemStack stack) {
        NBTTagCompound tag= stack.func_77978_p();
        if (tag == null) return;
        int size=tag.func_74762_e("size");
        int s=size-1;
        if(s<0) s=0;
        tag.func_74768_a("size", s);
        stack.func_77982_d(tag);
    }

    /**
     * Moves the build point further by the current size, or by 1 when size is 0. Example: distance
     * 10 with size 3 gives 13. No upper bound is applied here.
     */
    public static void addDistance(ItemStack stack) {
        NBTTagCompound tag= stack.func_77978_p();
        if (tag == null) return;
        int dis=tag.func_74762_e("distance");
        int size=tag.func_74762_e("size");
        if(size==0)size=1;
        tag.func_74768_a("distance", dis+size);
        stack.func_77982_d(tag);
    }
    /**
     * Same step as addDistance but floored at 0: distance 2 with size 3 gives -1, which is stored
     * as 0.
     */
    public static void subDistance(ItemStack stack) {
        NBTTagCompound tag= stack.func_77978_p();
        if (tag == null) return;
        int dis=tag.func_74762_e("distance");
        int size=tag.func_74762_e("size");
        if(size==0)size=1;
        int d=dis-size;
        if(d<0)d=0;
        tag.func_74768_a("distance",d);
        stack.func_77982_d(tag);
    }
    /**
     * Walks a straight line through the look point, with i running from 0 to size in both
     * directions, so it covers 2*size+1 blocks; at i = 0 both calls receive the look point itself.
     */
    public void targetArea1(EntityPlayer player)
    {
        NBTTagCompound tag= player.func_184614_ca().func_77978_p();
        BlockPos pos =EBHelper.getLook(player, tag.func_74762_e("distance"));
        int s =tag.func_74762_e("size");
        byte b = tag.func_74771_c("shapeD1");
        // shapeD1 picks the step (dx,dy,dz) applied with +i and with -i: 0 x axis, 1 (1,1,0), 2 y
        // axis, 3 (-1,1,0), 4 z axis, 5 (0,1,1), 6 (0,1,-1), 7 (1,0,1), 8 (-1,0,1), 9 (1,1,1), 10
        // (1,1,-1), 11 (-1,1,1), 12 (1,-1,1).
        switch(b)
        {
            case 0:
                for (int i = 0; i <= s; i++) {
                    BlockPos p = new BlockPos(pos.func_177958_n()+i, pos.func_177956_o(), pos.func_177952_p());
                    checkMode(player, p);
                    p = new BlockPos(pos.func_177958_n()-i, pos.func_177956_o(), pos.func_177952_p());
                    checkMode(player, p);
                }
                break;
            case 1:
                for (int i = 0; i <= s; i++) {
                    BlockPos p = new BlockPos(pos.func_177958_n()+i, pos.func_177956_o()+i, pos.func_177952_p());
                    checkMode(player, p);
                    p = new BlockPos(pos.func_177958_n()-i, pos.func_177956_o()-i, pos.func_177952_p());
                    checkMode(player, p);
                }
                break;
            case 2:
                for (int i = 0; i <= s; i++) {
                    BlockPos p = new BlockPos(pos.func_177958_n(), pos.func_177956_o()+i, pos.func_177952_p());
                    checkMode(player, p);
                    p = new BlockPos(pos.func_177958_n(), pos.func_177956_o()-i, pos.func_177952_p());
                    checkMode(player, p);
                }
                break;
            case 3:
                for (int i = 0; i <= s; i++) {
                    BlockPos p = new BlockPos(pos.func_177958_n()-i, pos.func_177956_o()+i, pos.func_177952_p());
                    checkMode(player, p);
                    p = new BlockPos(pos.func_177958_n()+i, pos.func_177956_o()-i, pos.func_177952_p());
                    checkMode(player, p);
                }
                break;
            case 4:
                for (int i = 0; i <= s; i++) {
                    BlockPos p = new BlockPos(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()+i);
                    checkMode(player, p);
                    p = new BlockPos(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()-i);
                    checkMode(player, p);
                }
                break;
            case 5:
                for (int i = 0; i <= s; i++) {
                    BlockPos p = new BlockPos(pos.func_177958_n(), pos.func_177956_o()+i, pos.func_177952_p()+i);
                    checkMode(player, p);
                    p = new BlockPos(pos.func_177958_n(), pos.func_177956_o()-i, pos.func_177952_p()-i);
                    checkMode(player, p);
                }
                break;
            case 6:
                for (int i = 0; i <= s; i++) {
                    BlockPos p = new BlockPos(pos.func_177958_n(), pos.func_177956_o()+i, pos.func_177952_p()-i);
                    checkMode(player, p);
                    p = new BlockPos(pos.func_177958_n(), pos.func_177956_o()-i, pos.func_177952_p()+i);
                    checkMode(player, p);
                }
                break;
            case 7:
                for (int i = 0; i <= s; i++) {
                    BlockPos p = new BlockPos(pos.func_177958_n()+i, pos.func_177956_o(), pos.func_177952_p()+i);
                    checkMode(player, p);
                    p = new BlockPos(pos.func_177958_n()-i, pos.func_177956_o(), pos.func_177952_p()-i);
                    checkMode(player, p);
                }
                break;
            case 8:
                for (int i = 0; i <= s; i++) {
                    BlockPos p = new BlockPos(pos.func_177958_n()-i, pos.func_177956_o(), pos.func_177952_p()+i);
                    checkMode(player, p);
                    p = new BlockPos(pos.func_177958_n()+i, pos.func_177956_o(), pos.func_177952_p()-i);
                    checkMode(player, p);
                }
                break;
            case 9:
                for (int i = 0; i <= s; i++) {
                    BlockPos p = new BlockPos(pos.func_177958_n()+i, pos.func_177956_o()+i, pos.func_177952_p()+i);
                    checkMode(player, p);
                    p = new BlockPos(pos.func_177958_n()-i, pos.func_177956_o()-i, pos.func_177952_p()-i);
                    checkMode(player, p);
                }
                break;
            case 10:
                for (int i = 0; i <= s; i++) {
                    BlockPos p = new BlockPos(pos.func_177958_n()+i, pos.func_177956_o()+i, pos.func_177952_p()-i);
                    checkMode(player, p);
                    p = new BlockPos(pos.func_177958_n()-i, pos.func_177956_o()-i, pos.func_177952_p()+i);
                    checkMode(player, p);
                }
                break;
            case 11:
                for (int i = 0; i <= s; i++) {
                    BlockPos p = new BlockPos(pos.func_177958_n()-i, pos.func_177956_o()+i, pos.func_177952_p()+i);
                    checkMode(player, p);
                    p = new BlockPos(pos.func_177958_n()+i, pos.func_177956_o()-i, pos.func_177952_p()-i);
                    checkMode(player, p);
                }
                break;
            case 12:
                for (int i = 0; i <= s; i++) {
                    BlockPos p = new BlockPos(pos.func_177958_n()+i, pos.func_177956_o()-i, pos.func_177952_p()+i);
                    checkMode(player, p);
                    p = new BlockPos(pos.func_177958_n()-i, pos.func_177956_o()+i, pos.func_177952_p()-i);
                    checkMode(player, p);
                }
                break;
            // Values outside 0..12 fall back to the x-axis line of case 0.
            default:
                for (int i = 0; i <= s; i++) {
                    BlockPos p = new BlockPos(pos.func_177958_n()+i, pos.func_177956_o(), pos.func_177952_p());
                    checkMode(player, p);
                    p = new BlockPos(pos.func_177958_n()-i, pos.func_177956_o(), pos.func_177952_p());
                    checkMode(player, p);
                }
                break;
        }
    }

    /**
     * Reads mode and tag from the main-hand stack on every call, so each position uses the
     * settings current at that moment. Meta 0 calls setBlock with stateId, meta 1 calls
     * deleteBlock with the off-hand stack, and meta 2 calls replaceBlock with replaceId; any other
     * metadata leaves the position untouched.
     */
    public void checkMode(EntityPlayer player,BlockPos pos)
    {

        int meta=player.func_184614_ca().func_77960_j();
        NBTTagCompound tag=player.func_184614_ca().func_77978_p();
        if(meta==0)EBHelper.setBlock(player, tag.func_74762_e("stateId"), pos);
        if(meta==1)EBHelper.deleteBlock(player, player.func_184592_cb(), pos, player.func_174811_aO(), 0);
        if(meta==2)EBHelper.replaceBlock(tag.func_74762_e("replaceId"), player, pos, player.func_174811_aO(), 0);
    }


    /**
     * Covers the cube of side 2*size+1 centred on the look point. Filled, that is (2s+1)^3
     * positions, so s = 2 gives 125.
     */
    public void targetArea3(EntityPlayer player)
    {
        NBTTagCompound tag= player.func_184614_ca().func_77978_p();
        BlockPos pos =EBHelper.getLook(player, tag.func_74762_e("distance"));
        int s = tag.func_74762_e("size");
        byte b = tag.func_74771_c("shapeD3");
        switch(b)
        {
            case 0:
                for (int x=-s; x<=s; x++) {
                    for (int y=-s; y<=s; y++) {
                        for (int z=-s; z<=s; z++) {
                            BlockPos p = new BlockPos(pos.func_177958_n() + x, pos.func_177956_o() + y, pos.func_177952_p() + z);
                            checkMode(player, p);
                        }
                    }
                }
                break;
            case 1:
                for (int x=-s; x<=s; x++) {
                    for (int y=-s; y<=s; y++) {
                        for (int z=-s; z<=s; z++) {
                            // Hollow shell: keeps positions with at least one coordinate at ±s.
                            // For s = 1 that is 26 of the 27, everything but the centre.
                            if(x==s||x==-s||y==s||y==-s||z==s||z==-s) {
                                BlockPos p = new BlockPos(pos.func_177958_n() + x, pos.func_177956_o() + y, pos.func_177952_p() + z);
                                checkMode(player, p);
                            }
                        }
                    }
                }
                break;
            case 2:
                for (int x=-s; x<=s; x++) {
                    for (int y=-s; y<=s; y++) {
                        for (int z=-s; z<=s; z++) {
                            // Since |x|, |y| and |z| are at most s, a pair of squares can only sum
                            // to 2s² when both equal s². This keeps the 12 cube edges, meaning
                            // positions with at least two coordinates at ±s. For s = 1 that is 20
                            // positions; with s = 0 every test reads 0 == 0 and only the look
                            // point is kept.
                            if(x*x+y*y==s*s*2||x*x+z*z==s*s*2||z*z+y*y==s*s*2) {
                                BlockPos p = new BlockPos(pos.func_177958_n() + x, pos.func_177956_o() + y, pos.func_177952_p() + z);
                                checkMode(player, p);
                            }
                        }
                    }
                }
                break;
            // Values outside 0..2 build the filled cube.
            default:
                for (int x=-s; x<=s; x++) {
                    for (int y=-s; y<=s; y++) {
                        for (int z=-s; z<=s; z++) {
                            BlockPos p = new BlockPos(pos.func_177958_n() + x, pos.func_177956_o() + y, pos.func_177952_p() + z);
                            checkMode(player, p);
                        }
                    }
                }
                break;
        }
    }
    /**
     * Fills a square of side 2*size+1 through the look point, giving (2s+1)^2 positions (s = 1
     * gives 9), with i and j each running from -s to s.
     */
    public void targetArea2(EntityPlayer player)
    {
        NBTTagCompound tag= player.func_184614_ca().func_77978_p();
        BlockPos pos =EBHelper.getLook(player, tag.func_74762_e("distance"));
        int s = tag.func_74762_e("size");
        byte b = tag.func_74771_c("shapeD2");
        // The plane comes from shapeD2: 0 XY with z fixed, 1 YZ, 2 XZ, 3 and 4 upright planes
        // along the x = -z and x = z diagonals, 5 and 6 planes with z free and y falling or rising
        // with x, 7 and 8 planes with x free and z falling or rising with y.
        switch(b)
        {

            case 0:
                for (int i = -s; i <= s; i++) {
                    for (int j = -s; j <= s; j++) {
                        BlockPos p = new BlockPos(pos.func_177958_n() + i, pos.func_177956_o() + j, pos.func_177952_p());
                        checkMode(player, p);
                    }
                }
                break;
            case 1:
                for (int i = -s; i <= s; i++) {
                    for (int j = -s; j <= s; j++) {
                        BlockPos p = new BlockPos(pos.func_177958_n(), pos.func_177956_o() + j, pos.func_177952_p() + i);
                        checkMode(player, p);
                    }
                }
                break;
            case 2:
                for (int i = -s; i <= s; i++) {
                    for (int j = -s; j <= s; j++) {
                        BlockPos p = new BlockPos(pos.func_177958_n() + i, pos.func_177956_o(), pos.func_177952_p() + j);
                        checkMode(player, p);
                    }
                }
                break;
            case 3:
                for (int i = -s; i <= s; i++) {
                    for (int j = -s; j <= s; j++) {
                        BlockPos p = new BlockPos(pos.func_177958_n() + i, pos.func_177956_o() + j, pos.func_177952_p() - i);
                        checkMode(player, p);
                    }
                }
                break;
            case 4:
                for (int i = -s; i <= s; i++) {
                    for (int j = -s; j <= s; j++) {
                        BlockPos p = new BlockPos(pos.func_177958_n() + i, pos.func_177956_o() + j, pos.func_177952_p() + i);
                        checkMode(player, p);
                    }
                }
                break;
            case 5:
                for (int i = -s; i <= s; i++) {
                    for (int j = -s; j <= s; j++) {
                        BlockPos p = new BlockPos(pos.func_177958_n() + i, pos.func_177956_o() - i, pos.func_177952_p() + j);
                        checkMode(player, p);
                    }
                }
                break;
            case 6:
                for (int i = -s; i <= s; i++) {
                    for (int j = -s; j <= s; j++) {
                        BlockPos p = new BlockPos(pos.func_177958_n() + i, pos.func_177956_o() + i, pos.func_177952_p() + j);
                        checkMode(player, p);
                    }
                }
                break;
            case 7:
                for (int i = -s; i <= s; i++) {
                    for (int j = -s; j <= s; j++) {
                        BlockPos p = new BlockPos(pos.func_177958_n() + j, pos.func_177956_o() + i, pos.func_177952_p() - i);
                        checkMode(player, p);
                    }
                }
                break;
            case 8:
                for (int i = -s; i <= s; i++) {
                    for (int j = -s; j <= s; j++) {
                        BlockPos p = new BlockPos(pos.func_177958_n() + j, pos.func_177956_o() + i, pos.func_177952_p() + i);
                        checkMode(player, p);
                    }
                }
                break;
            // Values outside 0..8 fall back to the XY square of case 0.
            default:
                for (int i = -s; i <= s; i++) {
                    for (int j = -s; j <= s; j++) {
                        BlockPos p = new BlockPos(pos.func_177958_n() + i, pos.func_177956_o() + j, pos.func_177952_p());
                        checkMode(player, p);
                    }
                }
                break;
        }
    }

}
