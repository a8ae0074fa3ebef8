// Stand-in for Forge 1.12.2, not Forge: only what the mod calls.
package net.minecraftforge.registries;

import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.item.ItemBlock;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** Keeps entries by name and by numeric id. */
public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
    private final Class<V> type;
    private final int minFreeId, maxId;
    private final ForgeRegistry<?> reserved;
    private final Map<ResourceLocation, V> byName = new LinkedHashMap<>();
    private final Map<Integer, V> byId = new HashMap<>();
    private final Map<V, Integer> ids = new IdentityHashMap<>();

    /** New entries without a given id take the lowest id from minFreeId up that neither this registry nor reserved uses. */
    public ForgeRegistry(Class<V> type, int minFreeId, int maxId, ForgeRegistry<?> reserved) {
        this.type = type;
        this.minFreeId = minFreeId;
        this.maxId = maxId;
        this.reserved = reserved;
    }

    @Override public Class<V> getRegistrySuperType() { return type; }

    /** An ItemBlock takes its block's id. */
    @Override
    public void register(V value) {
        int id = -1;
        if (value instanceof ItemBlock) {
            id = ((ForgeRegistry<?>) ForgeRegistries.BLOCKS).getID(((ItemBlock) value).func_179223_d());
            if (id < 0) throw new IllegalArgumentException("ItemBlock " + value.getRegistryName() + " for an unregistered block");
        }
        add(id, value);
    }

    /** Registers with a given id (-1: the next free one). */
    public void add(int id, V value) {
        ResourceLocation name = value.getRegistryName();
        if (name == null) throw new IllegalArgumentException("Can't register an entry without a name: " + value);
        if (byName.containsKey(name)) throw new IllegalArgumentException("The name " + name + " is already registered to " + byName.get(name));
        if (ids.containsKey(value)) throw new IllegalArgumentException("The object " + value + " is already registered as " + value.getRegistryName());
        if (id < 0) {
            id = minFreeId;
            while (byId.containsKey(id) || (reserved != null && reserved.getValue(id) != null)) id++;
        }
        if (id > maxId || byId.containsKey(id)) throw new IllegalArgumentException("Invalid or used id " + id + " for " + name);
        byName.put(name, value);
        byId.put(id, value);
        ids.put(value, id);
    }

    /**
     * An unknown name gives null in this stub, unlike Forge, whose registry returns its default
     * entry (air for blocks and items). getValue(int) below behaves the same way.
     */
    @Override public V getValue(ResourceLocation key) { return byName.get(key); }
    public V getValue(int id) { return byId.get(id); }
    public int getID(Object value) { Integer id = value == null ? null : ids.get(value); return id == null ? -1 : id; }
    @Override public Set<ResourceLocation> getKeys() { return Collections.unmodifiableSet(byName.keySet()); }
}
