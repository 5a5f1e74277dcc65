package cat.net.instability.world;

import cat.net.instability.world.feature.EmrysCampFeature;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;

/**
 * Camps are also placed when new chunks first load, decided by a per-chunk roll based on the seed.
 */
@EventBusSubscriber(modid = "instability")
public class InstabilityWorldGen {

    // une chance sur 600 par chunk, on peut baisser si on veut en avoir plus
    private static final int CAMP_RARITY = 600;

    // chaque fois qu'un chunk est charge alors on regarde si on doit mettre un camp
    @SubscribeEvent
    public static void onChunkLoad(net.neoforged.neoforge.event.level.ChunkEvent.Load event) {
        // on ne travaille que cote serveur
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) return;

        // si on est cote client on s en fiche
        if (event.getLevel().isClientSide()) return;

        // Only a newly generated chunk rolls, so a camp taken apart is not rebuilt when its chunk
        // loads again.
        if (!event.isNewChunk()) return;

        // on recupere le chunk
        LevelChunk chunk;
        // Loaded chunks that are not full level chunks are ignored.
        try {
            chunk = (LevelChunk) event.getChunk();
        } catch (ClassCastException e) {
            return;
        }

        ChunkPos chunkPos = chunk.getPos();

        // on mixe un peu la seed avec le chunk
        long worldSeed = serverLevel.getSeed();
        // The roll is seeded from world seed and chunk coordinates, so the same chunk makes the
        // same decision in every world with that seed.
        Random rng = new Random(worldSeed ^ (chunkPos.x() * 341873128712L) ^ (chunkPos.z() * 132897987541L) ^ 0xC123L);

        // on tire un nombre au hasard pour savoir si on place un camp
        if (rng.nextInt(CAMP_RARITY) != 0) return;

        // seulement dans l'overworld
        if (serverLevel.dimension() != ServerLevel.OVERWORLD) return;

        // Offset 8 aims at the middle of the 16-wide chunk.
        final int x = chunkPos.getMinBlockX() + 8;
        final int z = chunkPos.getMinBlockZ() + 8;

        // on defere la generation a une tache du serveur
        serverLevel.getServer().execute(() -> {
            try {
                BlockPos pos = new BlockPos(x, 0, z);

                // graine derivee de la seed et du chunk
                var random = net.minecraft.util.RandomSource.create(worldSeed ^ (chunkPos.x() * 341873128712L) ^ (chunkPos.z() * 132897987541L));

                // on place le camp via la feature
                EmrysCampFeature.placeCamp(serverLevel, pos, random);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
