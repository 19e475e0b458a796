/*
 * Keeps NGMModel instances keyed by item registry name. getBaked wraps a model in an NGMBaked the
 * first time it is asked for and caches that wrapper in a second map. NGMBaked takes a VBO id and
 * vertex count from the model's loadVBO when it is constructed, and draw binds that buffer and
 * issues one triangle draw from interleaved position, texture and normal data. The Item overload
 * of registerModel also installs NGMTEIRenderer as the item's stack renderer, and CustomModel uses
 * getModel to decide whether an item's quads come from a registered model.
 */
package com.zaltabex.gunmod.client.model;

import akka.japi.Pair;

import com.google.common.collect.Maps;
import com.zaltabex.gunmod.api.models.custom.NGMModel;
import com.zaltabex.gunmod.client.render.CustomItemColors;
import com.zaltabex.gunmod.client.render.NGMModelRenderer;
import com.zaltabex.gunmod.client.render.NGMTEIRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL15;

public class ModelRegistry {
    private static final HashMap<String, NGMModel> reg = Maps.newHashMap();
    /**
     * A null value, as stored by the String overload of registerModel, counts as not yet built.
     */
    private static final HashMap<String, INGMModel> baked = Maps.newHashMap();

    /**
     * Storing null in baked forces the next getBaked call to build a fresh NGMBaked for the new
     * model.
     */
    public static void registerModel(String item, NGMModel model) {
        reg.put(item, model);
        baked.put(item, null);
    }

    /**
     * Leaves baked untouched, so a wrapper already built for this name keeps its old model and
     * VBO.
     */
    public static void registerModel(Item item, NGMModel model) {
        item.setTileEntityItemStackRenderer(NGMTEIRenderer.getInstance());
        reg.put(item.getRegistryName().toString(), model);
    }

    /**
     * Returns null when no model is registered for the name. Otherwise the first call builds the
     * wrapper, which runs loadVBO, and later calls reuse the cached instance.
     */
    public static INGMModel getBaked(String item) {
        if (baked.containsKey(item) && baked.get(item) != null) {
            return baked.get(item);
        }
        NGMModel model = getModel(item);
        if (model == null) return null;
        INGMModel ret = new NGMBaked(model, item);
        baked.put(item, ret);
        return ret;
    }

    public static IBakedModel getBaked(Item item) {
        return getBaked(item.getRegistryName().toString());
    }

    public static NGMModel getModel(String item) {
        return reg.get(item);
    }

    public static NGMModel getModel(Item item) {
        return getModel(item.getRegistryName().toString());
    }

    public static class NGMBaked implements INGMModel {
        NGMModel model;
        String debugName;
        int callList = -1;
        private final int vboId;
        private final int vertexCount;

        public NGMBaked(NGMModel m, String name) {
            model = m;
            debugName = name;
            // first is the VBO id bound in draw; second is the number of vertices passed to
            // glDrawArrays.
            Pair<Integer, Integer> vbo = m.loadVBO();
            vboId = vbo.first();
            vertexCount = vbo.second();
        }

        /**
         * Treats the quad's vertex data as exactly four equal vertices: 28 ints give 7 per vertex,
         * so vertex 2 starts at index 14. Ints 0 to 2 are bit-cast to position and ints 4 and 5 to
         * texture coordinates; index 3 is skipped.
         */
        public static void putQuad(BufferBuilder buffer, BakedQuad quad) {

            int[] vertexData = quad.func_178209_a();
            int formatLength = vertexData.length / 4;

            for (int i = 0; i < 4; i++) {
                int offset = i * formatLength;
                float x = Float.intBitsToFloat(vertexData[offset + 0]);
                float y = Float.intBitsToFloat(vertexData[offset + 1]);
                float z = Float.intBitsToFloat(vertexData[offset + 2]);
                float u = Float.intBitsToFloat(vertexData[offset + 4]);
                float v = Float.intBitsToFloat(vertexData[offset + 5]);
                buffer.func_181662_b(x, y, z).func_187315_a(u, v).func_181675_d();
            }
        }

        @Override
        public List<BakedQuad> func_188616_a(IBlockState state, EnumFacing side, long rand) {
            // A wrapper built without a model prints its name and returns an empty list instead of
            // throwing.
            if (model == null) {
                System.out.println(debugName);
                System.out.println("test");
                return new ArrayList<>();
            }
            // func_177554_e returns null here, so getFaces always receives a null sprite from this
            // class.
            return model.getFaces(func_177554_e());
        }

        @Override
        public boolean func_177555_b() {
            return true;
        }

        @Override
        public boolean func_177556_c() {
            return true;
        }

        @Override
        public boolean func_188618_c() {
            return true;
        }

        @Override
        public TextureAtlasSprite func_177554_e() {
            return null;
        }

        @Override
        public ItemOverrideList func_188617_f() {
            return null;
        }

        @Override
        public int getGLList() {
            return callList;
        }

        @Override
        public void setGLList(int list) {
            callList = list;
        }

        /**
         * Draws vertexCount vertices as triangles from the bound VBO, tinted by the stack's colour
         * when a stack is given. For example, colour 0xFF8000 unpacks to r 1.0, g 128/255 ≈ 0.502
         * and b 0.
         */
        @Override
        public void draw(NGMModelRenderer ngmModelRenderer, ItemStack stack) {

            if(stack !=null) {
                int color = CustomItemColors.colorMultiplierS(stack, -1);
                float r = (float)(color >> 16 & 255) / 255.0F;
                float g = (float)(color >> 8 & 255) / 255.0F;
                float b = (float)(color & 255) / 255.0F;
                GlStateManager.func_179124_c(r, g, b);
            }
            GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, vboId);
            GL11.glEnableClientState(GL11.GL_VERTEX_ARRAY);
            // Each vertex is 8 floats (32 bytes): position at byte 0, two texture coordinates at
            // byte 12 and the normal at byte 20.
            GL11.glVertexPointer(3, GL11.GL_FLOAT, 8 * 4, 0L);

            GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
            GL11.glTexCoordPointer(2, GL11.GL_FLOAT, 8 * 4, 3 * 4L);

            GL11.glEnableClientState(GL11.GL_NORMAL_ARRAY);
            GL11.glNormalPointer(GL11.GL_FLOAT, 8 * 4, 5 * 4L);

            if(stack !=null) {
                int color = CustomItemColors.colorMultiplierS(stack, -1);
                float r = (float)(color >> 16 & 255) / 255.0F;
                float g = (float)(color >> 8 & 255) / 255.0F;
                float b = (float)(color & 255) / 255.0F;
                GlStateManager.func_179124_c(r, g, b);
            }
            // Sets counter-clockwise winding as the front face, so stored triangles must wind that
            // way to survive back-face culling when it is enabled.
            GL11.glCullFace(GL11.GL_BACK );
            GL11.glFrontFace(GL11.GL_CCW);
            GL11.glDrawArrays(GL11.GL_TRIANGLES, 0, vertexCount);

            // Turns the client arrays off and unbinds the buffer, so later vertex-array drawing
            // does not read from this VBO.
            GL11.glDisableClientState(GL11.GL_VERTEX_ARRAY);
            GL11.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
            GL11.glDisableClientState(GL11.GL_NORMAL_ARRAY);
            GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, 0);
            getGLList();
        }

    }
}
