/*
 * Supplies a client-only Forge item model for the "ngm" domain. CustomLoader accepts model
 * locations whose path contains penetrator/, cartridge/, gunpart/ or spray_paint/, and it hands
 * back the shared, layerless MODEL for every one of them. bake turns a list of (texture, colour)
 * layers into quads and wraps them in a CustomBakedModel. That model's override list, OverRider,
 * bakes again for each stack at render time, using the item's own layers (ILayerProvider) or an
 * empty layer list for items that have a ModelRegistry model. CustomBakedModel then picks a
 * transform matrix for each perspective, and for registry models it replaces the NORTH quads with
 * the registered model's faces.
 */
package com.zaltabex.gunmod.client.model;

import akka.japi.Pair;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;
import com.zaltabex.gunmod.api.models.ILayerProvider;
import com.zaltabex.gunmod.api.models.custom.NGMModel;
import com.zaltabex.gunmod.common.guns.bullet.Bullets;
import com.zaltabex.gunmod.common.items.parts.ItemGunPart;
import com.zaltabex.gunmod.proxy.CommonProxy;
import com.zaltabex.gunmod.util.References;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.vecmath.Matrix4f;
import javax.vecmath.Quat4d;
import javax.vecmath.Vector3f;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.client.resources.IResource;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.client.model.BakedItemModel;
import net.minecraftforge.client.model.ICustomModelLoader;
import net.minecraftforge.client.model.IModel;
import net.minecraftforge.client.model.ItemLayerModel;
import net.minecraftforge.client.model.ItemTextureQuadConverter;
import net.minecraftforge.client.model.PerspectiveMapWrapper;
import net.minecraftforge.common.model.IModelState;
import net.minecraftforge.common.model.TRSRTransformation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public final class CustomModel implements IModel {
    public static ItemCameraTransforms.TransformType LAST_TRANSFORM = ItemCameraTransforms.TransformType.GROUND;
    /**
     * Model location ngm:dyncartridge with the "inventory" variant.
     */
    public static final ModelResourceLocation LOCATION = new ModelResourceLocation(new ResourceLocation("ngm", "dyncartridge"), "inventory");
    /**
     * Single instance returned by CustomLoader.loadModel for every accepted location; it has no
     * layers, so baking it directly yields no quads and a null particle sprite.
     */
    public static final CustomModel MODEL = new CustomModel();
    /**
     * Filled by OverRider.handleItemState with one baked model for each key string built from the
     * item, three NBT values and the damage value.
     */
    public static final Map<String, IBakedModel> cache = Maps.newHashMap();
    /**
     * The two overlay depths mirror each other about the item's centre plane: 0.5 - 0.031375 =
     * 0.468625 for the north face and 0.5 + 0.031375 = 0.531375 for the south face.
     */
    private static final float NORTH_Z_FLUID = 0.468625F;
    private static final float SOUTH_Z_FLUID = 0.531375F;
    @Nullable
    private final ItemStack stack;
    @Nullable
    private final List<Pair<ResourceLocation, Integer>> layers;

    /**
     * Layers are baked in list order. Each Integer is passed to genQuad as the overlay colour, and
     * the value -1 selects the branch in bake that does not advance the depth offset.
     */
    public CustomModel(List<Pair<ResourceLocation, Integer>> layers, ItemStack stack) {
        this.layers = layers;
        this.stack = stack;
    }

    /**
     * Starts with an empty layer list and ItemStack.field_190927_a as the stack.
     */
    public CustomModel() {
        this(new ArrayList(), ItemStack.field_190927_a);
    }

    public Collection<ResourceLocation> getTextures() {
        // An ImmutableSet is used so that duplicates between References.locs and the constants
        // added individually collapse to one entry.
        ImmutableSet.Builder<ResourceLocation> builder = ImmutableSet.builder();
        for (ResourceLocation loc : References.locs) {
            builder.add(loc);
        }
        builder.add(References.bluPrin);
        builder.add(References.sprayPaint1);
        builder.add(References.penetrator);
        builder.add(References.sprayPaint0);
        builder.add(References.electrode);
        builder.add(References.PPSH_TEXTURE);
        builder.add(References.MAKAROV_TEXTURE);


        return builder.build();
    }

    /**
     * Bakes each layer twice: as an ItemLayerModel built from that single texture, whose quads are
     * added in full, and as two flat 16x16 quads from genQuad at the north and south overlay
     * depths, tinted with the layer's colour. The state's perspective transforms go into the
     * result, and its own transform, or identity when it has none, is applied to the generated
     * quads.
     */
    public IBakedModel bake(IModelState state, VertexFormat format, Function<ResourceLocation, TextureAtlasSprite> bakedTextureGetter) {

        ImmutableList.Builder<BakedQuad> builder = ImmutableList.builder();
        ImmutableMap<ItemCameraTransforms.TransformType, TRSRTransformation> transformMap = PerspectiveMapWrapper.getTransforms(state);
        TRSRTransformation transform = state.apply(Optional.empty()).orElse(TRSRTransformation.identity());
        state.apply(Optional.empty());

        // Stays null when there are no layers, so a layerless model has no particle sprite.
        TextureAtlasSprite particle = null;

        // each coloured layer is offset slightly further out to avoid z-fighting
        int indx = 0;
        // With an empty list the quad list is empty too; this is the case for MODEL and for
        // registry-model items rebaked by OverRider.
        if (layers.size() > 0) {
            // The first layer's texture doubles as the particle sprite, so in retexture's order
            // that is the casing when one is given.
            particle = bakedTextureGetter.apply(layers.get(0).first());
            for (Pair<ResourceLocation, Integer> p : layers) {
                int color = p.second();
                // Only coloured layers advance indx. For two coloured layers, the first gets
                // depths 0.468625 and 0.531375, and the second gets 0.468525 and 0.531475, each
                // 0.0001 further out.
                if (color != -1) {

                    IBakedModel model = (new ItemLayerModel(ImmutableList.of(p.first()))).bake(state, format, bakedTextureGetter);
                    TextureAtlasSprite sprite = bakedTextureGetter.apply(p.first());
                    // The colour branch adds its two overlay quads before the layer model's quads;
                    // the -1 branch below adds them after.
                    builder.add(ItemTextureQuadConverter.genQuad(format, transform, 0.0F, 0.0F, 16.0F, 16.0F, NORTH_Z_FLUID - 1.0E-4F * indx, sprite, EnumFacing.NORTH, p.second(), -1));
                    builder.add(ItemTextureQuadConverter.genQuad(format, transform, 0.0F, 0.0F, 16.0F, 16.0F, SOUTH_Z_FLUID + 1.0E-4F * indx, sprite, EnumFacing.SOUTH, p.second(), -1));
                    builder.addAll(model.func_188616_a(null, null, 0L));
                    ++indx;


                } else {
                    // A -1 layer is drawn at the current indx depth without incrementing it, so it
                    // shares its depth with the next coloured layer.
                    IBakedModel model = (new ItemLayerModel(ImmutableList.of(p.first()))).bake(state, format, bakedTextureGetter);
                    TextureAtlasSprite sprite = bakedTextureGetter.apply(p.first());
                    builder.addAll(model.func_188616_a(null, null, 0L));

                    builder.add(ItemTextureQuadConverter.genQuad(format, transform, 0.0F, 0.0F, 16.0F, 16.0F, NORTH_Z_FLUID - 1.0E-4F * indx, sprite, EnumFacing.NORTH, p.second(), -1));
                    builder.add(ItemTextureQuadConverter.genQuad(format, transform, 0.0F, 0.0F, 16.0F, 16.0F, SOUTH_Z_FLUID + 1.0E-4F * indx, sprite, EnumFacing.SOUTH, p.second(), -1));


                }
            }

        }
        // Copies the perspective transforms into an immutable enum map. The model counts as
        // untransformed only when the state's transform is identity. The stack is passed on so
        // that CustomBakedModel can pick its perspective and quad handling.
        return new CustomModel.CustomBakedModel(this, builder.build(), particle, format, Maps.immutableEnumMap(transformMap), Maps.newHashMap(), transform.isIdentity(), this.stack);
    }

    /**
     * Reads the casing, bullet, decalColor, case and blu keys, and looks up the casing and bullet
     * by name; the method returns this same instance. Integer.parseInt throws
     * NumberFormatException for a missing key as well as a malformed one, so either case prints a
     * message and keeps the default.
     */
    public IModel process(ImmutableMap<String, String> customData) {
        String casingName = customData.get("casing");
        Bullets.getCasingFromName(casingName);
        String bulletName = customData.get("bullet");
        Bullets.getBulletFromName(bulletName);
        int color = -1;
        try {
            color = Integer.parseInt(customData.get("bullet"));
        } catch (NumberFormatException nf) {
            System.out.println("numNotWritten");
        }
        int decalColor = 0;
        try {
            decalColor = Integer.parseInt(customData.get("decalColor"));
        } catch (NumberFormatException nf) {
            System.out.println("numNotWritten");
        }
        int caseColor = -1;
        try {
            caseColor = Integer.parseInt(customData.get("case"));
        } catch (NumberFormatException nf) {
            System.out.println("numNotWritten");
        }

        // Boolean.parseBoolean gives false for a missing key or for any text other than "true",
        // ignoring case.
        String isBluprint = customData.get("blu");
        boolean blue = false;
        try {
            blue = Boolean.parseBoolean(isBluprint);
        } catch (IllegalArgumentException iae) {
            System.out.println("bluNotWritten");
        }


        return this;
    }

    /**
     * Returns a new CustomModel whose layers come from the "casing" and "bullet" keys. Each layer
     * is paired with its colour key ("case" or "color"), which defaults to -1 when absent or
     * unparsable. For example, casing plus bullet with color "16711680" gives [(casing, -1),
     * (bullet, 16711680)].
     */
    public IModel retexture(ImmutableMap<String, String> textures) {
        int color = -1;
        int caseColor = -1;
        int decalColor = 0;
        boolean blue = false;
        ResourceLocation base = null;
        // The ResourceLocation string constructor splits a "domain:path" value; a value without a
        // colon gets the default domain.
        if (textures.containsKey("casing")) base = new ResourceLocation(textures.get("casing"));
        ResourceLocation liquid = null;
        if (textures.containsKey("bullet")) liquid = new ResourceLocation(textures.get("bullet"));


        if ((textures.containsKey("color"))) {
            try {
                color = Integer.parseInt(textures.get("color"));
            } catch (NumberFormatException nf) {
                System.out.println("numNotWritten");
            }
        }

        if (textures.containsKey("decalColor")) {
            try {
                decalColor = Integer.parseInt(textures.get("decalColor"));
            } catch (NumberFormatException nf) {
                System.out.println("numNotWritten");
            }
        }
        if (textures.containsKey("case")) {
            try {
                caseColor = Integer.parseInt(textures.get("case"));
            } catch (NumberFormatException nf) {
                System.out.println("numNotWritten");
            }
        }

        if (textures.containsKey("blu")) {
            try {
                blue = Boolean.parseBoolean(textures.get("blu"));
            } catch (IllegalArgumentException nf) {
                System.out.println("boolNotWrittes");
            }
        }


        // The casing is added before the bullet, so it is baked first and supplies the particle
        // sprite.
        List<Pair<ResourceLocation, Integer>> layerList = new ArrayList();
        if (base != null) layerList.add(new Pair<>(base, caseColor));
        if (liquid != null) layerList.add(new Pair<>(liquid, color));

        return new CustomModel(layerList, ItemStack.field_190927_a);
    }

    /**
     * Holds no fixed overrides; all per-stack choice happens in handleItemState. One INSTANCE is
     * shared by every CustomBakedModel.
     */
    private static final class OverRider extends ItemOverrideList {
        public static final OverRider INSTANCE = new OverRider();

        public OverRider() {
            super(ImmutableList.of());
        }

        /**
         * Builds a new baked model for the stack when its item supplies layers or has a registry
         * model; otherwise it defers to the default override handling. originalModel is cast to
         * CustomBakedModel in both custom branches so that the new bake can use its vertex format,
         * and any other model type would raise ClassCastException there.
         */
        @Override
        public IBakedModel handleItemState(IBakedModel originalModel, ItemStack stack, World world, EntityLivingBase entity) {

            NBTTagCompound comp = stack.func_77978_p();
            String jacket = "";
            if (comp != null && comp.func_74764_b("fill")) {
                jacket = comp.func_74779_i("fill");
            }
            // When both "fill" and "jacket" tags exist, "jacket" wins because it is read second.
            if (comp != null && comp.func_74764_b("jacket")) {
                jacket = comp.func_74779_i("jacket");
            }
            String material = "";
            if (comp != null && comp.func_74764_b("material")) {
                material = comp.func_74779_i("material");
            }
            int color = 0;
            if (comp != null && comp.func_74764_b("color")) {
                color = comp.func_74762_e("color");
            }

            // The key is a plain concatenation of the item's func_77658_a result, jacket,
            // material, colour and the stack's func_77960_j value.
            String cacheKey = stack.func_77973_b().func_77658_a() + jacket + material + color + stack.func_77960_j();
            if (CustomModel.cache.containsKey(cacheKey)) {

            }

            if (stack.func_77973_b() instanceof ILayerProvider) {
                ILayerProvider item = (ILayerProvider) stack.func_77973_b();
                // Layers come from the item for this particular stack, and the stack is kept so
                // that the result's perspective and quad handling follow this item.
                CustomModel m1 = new CustomModel(item.getLayers(stack), stack);
                CustomModel.CustomBakedModel model = (CustomModel.CustomBakedModel) originalModel;
                // Sprites are fetched by the location's string form at render time, not through a
                // getter supplied by the bake.
                Function<ResourceLocation, TextureAtlasSprite> textureGetter = (location) -> {
                    return Minecraft.func_71410_x().func_147117_R().func_110572_b(location.toString());
                };
                // Uses the format of the model being replaced, so that the new quads match what
                // the caller already renders with.
                IBakedModel bakedModel = m1.bake(m1.getDefaultState(), model.format, textureGetter);
                CustomModel.cache.put(cacheKey, bakedModel);
                return bakedModel;
            } else if (ModelRegistry.getModel(stack.func_77973_b()) != null) {
                CustomModel.CustomBakedModel model = (CustomModel.CustomBakedModel) originalModel;
                // No layers are needed here: the bake yields an empty quad list, and
                // CustomBakedModel's func_188616_a supplies the registry model's faces for the
                // NORTH side.
                CustomModel m1 = new CustomModel(new ArrayList(), stack);
                Function<ResourceLocation, TextureAtlasSprite> textureGetter = (location) -> {
                    return Minecraft.func_71410_x().func_147117_R().func_110572_b(location.toString());
                };
                return m1.bake(m1.getDefaultState(), model.format, textureGetter);
            }
            return super.handleItemState(originalModel, stack, world, entity);
        }
    }

    /**
     * Keeps the vertex format so OverRider can bake again in the same format, and keeps the stack
     * that drives both handlePerspective and func_188616_a.
     */
    private static final class CustomBakedModel extends BakedItemModel {
        private final VertexFormat format;
        @Nonnull
        private final ItemStack itemStack;

        public CustomBakedModel(CustomModel parent, ImmutableList<BakedQuad> quads, TextureAtlasSprite particle, VertexFormat format, ImmutableMap<ItemCameraTransforms.TransformType, TRSRTransformation> transforms, Map<String, IBakedModel> cache, boolean untransformed, @Nonnull ItemStack item) {
            super(quads, particle, transforms, CustomModel.OverRider.INSTANCE, untransformed);
            this.format = format;
            this.itemStack = item;
        }

        /**
         * Returns this model with a matrix chosen by the stack's item and the perspective.
         * ItemGunPart items start from a 180° turn about Y and get per-perspective adjustments.
         * All other items use identity, except for the two first-person hands, which get a Y turn,
         * a Z tilt and a fixed offset.
         */
        @Override
        public org.apache.commons.lang3.tuple.Pair<? extends IBakedModel, Matrix4f> handlePerspective(ItemCameraTransforms.TransformType type) {
            if (itemStack == null) {
                return super.handlePerspective(type);
            }
            if (itemStack.func_77973_b() instanceof ItemGunPart) {
                if (type != ItemCameraTransforms.TransformType.FIRST_PERSON_LEFT_HAND &&
                        type != ItemCameraTransforms.TransformType.FIRST_PERSON_RIGHT_HAND &&
                        (itemStack.func_77973_b() == CommonProxy.LEFT_HAND ||
                                itemStack.func_77973_b() == CommonProxy.RIGHT_HAND)) {
                    GlStateManager.func_179152_a(0, 0, 0);
                }
                Matrix4f mat = new Matrix4f();
                mat.setIdentity();
                // rotY sets the whole matrix to a 180° turn about Y, which is the starting point
                // for every ItemGunPart case below.
                mat.rotY((float) Math.toRadians(180));
                switch (type) {
                    // Both first-person hands run the same GlStateManager calls with the same
                    // offset, and the matrix stays at the 180° turn.
                    case FIRST_PERSON_LEFT_HAND:
                        GlStateManager.func_179121_F();
                        GlStateManager.func_179121_F();
                        GlStateManager.func_179121_F();
                        GlStateManager.func_179137_b(0.06D, -0.52D, -3.5D);
                        GlStateManager.func_179094_E();
                        GlStateManager.func_179094_E();
                        GlStateManager.func_179094_E();
                        break;
                    case FIRST_PERSON_RIGHT_HAND:
                        GlStateManager.func_179121_F();
                        GlStateManager.func_179121_F();
                        GlStateManager.func_179121_F();
                        GlStateManager.func_179137_b(0.06D, -0.52D, -3.5D);
                        GlStateManager.func_179094_E();
                        GlStateManager.func_179094_E();
                        GlStateManager.func_179094_E();
                        break;
                    case GUI:
                        // setRotation replaces the upper 3x3 set by rotY, so the GUI orientation
                        // comes from this quaternion alone. setScale then sets that rotation's
                        // scale to 0.6.
                        mat.setRotation(new Quat4d(-0.4D, -0.7D, -0.3D, 1));
                        mat.setTranslation(new Vector3f(0.0f, 0.4f, 0));
                        mat.setScale(0.6f);
                        break;
                    case GROUND:
                        // Keeps the 180° Y turn, shrinks it to 0.4 and shifts it by (-0.9, 0,
                        // -0.1).
                        mat.setScale(0.4f);
                        mat.setTranslation(new Vector3f(-0.9f, 0, -0.1f));
                        break;
                    // After its GlStateManager calls this case falls into default, leaving the
                    // matrix at the 180° turn.
                    case THIRD_PERSON_RIGHT_HAND:
                        GlStateManager.func_179139_a(0.35D, 0.35D, 0.35D);
                        GlStateManager.func_179137_b(-0.5D, 0.35D, -0.4D);
                    default:
                        break;
                }
                return org.apache.commons.lang3.tuple.Pair.of(this, mat);
            }
            // A new Matrix4f is all zeros; mat is set to identity so the multiplications below
            // start from no transform. Perspectives other than the two hands return that identity.
            Matrix4f mat = new Matrix4f();
            Matrix4f mat2 = new Matrix4f();
            mat.setIdentity();
            switch (type) {
                case FIRST_PERSON_LEFT_HAND:
                    // mat ends up as rotY(-75°) multiplied by rotZ(-16°).
                    mat2.rotY((float) Math.toRadians(-75));
                    mat.mul(mat2);
                    mat2 = new Matrix4f();
                    mat2.rotZ((float) Math.toRadians(-16.0D));
                    mat.mul(mat2);
                    mat.setTranslation(new Vector3f(0.4f, -0.2f, -0.25f));
                    break;
                case FIRST_PERSON_RIGHT_HAND:
                    mat2 = new Matrix4f();
                    // 105° is the left hand's -75° plus a half turn, and the Z tilt is mirrored to
                    // +16°; both hands share the translation (0.4, -0.2, -0.25).
                    mat2.rotY((float) Math.toRadians(105));
                    mat.mul(mat2);
                    mat2 = new Matrix4f();
                    mat2.rotZ((float) Math.toRadians(16.0D));
                    mat.mul(mat2);
                    mat.setTranslation(new Vector3f(0.4f, -0.2f, -0.25f));
                    break;
            }
            return org.apache.commons.lang3.tuple.Pair.of(this, mat);

        }

        public boolean func_188618_c() {
            return itemStack.func_77973_b() instanceof ItemGunPart;
        }

        /**
         * For items with a registry model, the NORTH side returns the registered model's faces
         * built with this model's particle sprite, and every other side returns the quads baked
         * here. rand is always passed on as 0.
         */
        @Override
        public List<BakedQuad> func_188616_a(IBlockState state,EnumFacing side,long rand) {
            {
                NGMModel model = ModelRegistry.getModel(itemStack.func_77973_b());
                if (model != null) {
                    if (side != EnumFacing.NORTH)
                        return super.func_188616_a(state, side, 0L);
                    return model.getFaces(particle);
                } else {
                    return super.func_188616_a(state, side, 0L);
                }

            }
        }
    }

    /**
     * Enum singleton so that only one loader instance exists; it holds no state, so func_110549_a
     * has nothing to reset.
     */
    public static enum CustomLoader implements ICustomModelLoader {
        INSTANCE;

        public void func_110549_a(IResourceManager resourceManager) {
        }

        public boolean accepts(ResourceLocation modelLocation) {
            // Matches the four markers anywhere in the path, not only as a prefix, and only in the
            // "ngm" domain.
            return modelLocation.func_110624_b().equals("ngm") && ((modelLocation.func_110623_a().contains("penetrator/")) || (modelLocation.func_110623_a().contains("cartridge/")) || (modelLocation.func_110623_a().contains("gunpart/")) || (modelLocation.func_110623_a().contains("spray_paint/")));

        }

        public IModel loadModel(ResourceLocation modelLocation) throws Exception {
            // Every accepted location gets the same layerless model; per-item appearance is built
            // later by OverRider.
            return CustomModel.MODEL;
        }

        @Nullable
        protected static IResource getResource(ResourceLocation resourceLocation) {
            try {
                return Minecraft.func_71410_x().func_110442_L().func_110536_a(resourceLocation);
            } catch (IOException ignored) {
                return null;
            }
        }
    }
}
