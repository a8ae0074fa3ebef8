// Stand-in for Forge 1.12.2, not Forge: only what the mod calls.
package net.minecraftforge.client.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;

public class ModelLoader {
    private static final Map<Item, Map<Integer, ModelResourceLocation>> models = new LinkedHashMap<>();

    public static void setCustomModelResourceLocation(Item item, int metadata, ModelResourceLocation model) {
        Objects.requireNonNull(item, "item");
        models.computeIfAbsent(item, i -> new TreeMap<>()).put(metadata, model);
    }

    /** Item -> metadata -> model, as set so far (for tests). */
    public static Map<Item, Map<Integer, ModelResourceLocation>> getModels() { return Collections.unmodifiableMap(models); }
}
