// Stand-in for Minecraft 1.12.2, not the game: only what the mod calls.
package net.minecraft.world;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/** The server's world, whose thread owns the blocks and the players' inventories. */
public class WorldServer extends World {
    public WorldServer() {
        super(false);
    }

    /**
     * Runs a task on the server's thread. Here the host's one thread is the server's and handles
     * packets in the server's turn, so the task runs at once, as the game runs a task handed over
     * from its own thread.
     */
    public ListenableFuture<Object> func_152344_a(Runnable task) {
        task.run();
        return Futures.immediateFuture(null);
    }
}
