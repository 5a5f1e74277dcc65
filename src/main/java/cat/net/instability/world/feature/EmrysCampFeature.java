package cat.net.instability.world.feature;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.Filterable;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * The camp can be placed either as a world-gen feature or directly through placeCamp.
 */
public class EmrysCampFeature extends Feature<NoneFeatureConfiguration> {

    public EmrysCampFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    // appele par le jeu quand la feature est placee
    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        // on les recup depuis le contexte
        WorldGenLevel level = context.level();
        BlockPos origin = context.origin();
        RandomSource random = context.random();

        // on dit au jeu si ca a reussi ou non
        return placeCamp(level, origin, random);
    }

    // helper statique utilise par la feature et par le script de spawn
    public static boolean placeCamp(WorldGenLevel level, BlockPos origin, RandomSource random) {

        // on va chercher la vraie surface ou il y a du vide au dessus
        BlockPos ground = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, origin);

        // on verifie que le sol est de la terre, du sable, de la pierre ou du gravier
        BlockState surfaceState = level.getBlockState(ground.below());
        // Only dirt-tagged, sand-tagged, stone or gravel ground is accepted; water, snow or other
        // blocks reject the spot.
        boolean validGround = surfaceState.is(net.minecraft.tags.BlockTags.DIRT)
                || surfaceState.is(net.minecraft.tags.BlockTags.SAND)
                || surfaceState.is(Blocks.STONE)
                || surfaceState.is(Blocks.GRAVEL);

        if (!validGround) return false;

        // je verifie que c est pas deja un camp du coup
        if (level.getBlockState(ground).is(Blocks.CAMPFIRE)) return false;

        // je check si il y a des arbres dans un carre 7x7 et au dessus
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                for (int dy = 0; dy <= 4; dy++) {
                    BlockState check = level.getBlockState(ground.offset(dx, dy, dz));
                    if (check.is(net.minecraft.tags.BlockTags.LOGS) || check.is(net.minecraft.tags.BlockTags.LEAVES)) return false;
                }
            }
        }

        // je dis que le centre c est a ground niveau sur la grille
        BlockPos center = ground;

        // je place une petite plateforme basique de terre un peu variee
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                // le sol est en dessous
                BlockPos floorPos = center.offset(dx, -1, dz);
                BlockPos airPos1 = center.offset(dx, 0, dz);
                BlockPos airPos2 = center.offset(dx, 1, dz);

                // je vide l air pour place propre
                level.setBlock(airPos1, Blocks.AIR.defaultBlockState(), 2);
                level.setBlock(airPos2, Blocks.AIR.defaultBlockState(), 2);

                // surtout de la terre grossiere, parfois de la terre racinee
                if (random.nextFloat() < 0.65f) {
                    level.setBlock(floorPos, Blocks.COARSE_DIRT.defaultBlockState(), 2);
                } else if (random.nextFloat() < 0.3f) {
                    level.setBlock(floorPos, Blocks.ROOTED_DIRT.defaultBlockState(), 2);
                }
            }
        }

        // je place le feu 
        BlockState campfireState = Blocks.CAMPFIRE.defaultBlockState()
                .setValue(CampfireBlock.LIT, random.nextFloat() < 0.85f);
        // Flag 2 sends updates to clients without neighbour updates; the whole camp is placed this
        // way.
        level.setBlock(center, campfireState, 2);

        // deux rondins en bois pour faire le banc devant le feu
        BlockPos benchPos = center.east(2);
        BlockState logState = Blocks.OAK_LOG.defaultBlockState()
                .setValue(net.minecraft.world.level.block.RotatedPillarBlock.AXIS, Direction.Axis.Z);
        // Bench logs lie along Z at east 2, on the centre and one block north.
        level.setBlock(benchPos, logState, 2);
        level.setBlock(benchPos.north(), logState, 2);

        // une cloture et une torche pour le style
        BlockPos fencePos = center.offset(2, 0, 1);
        level.setBlock(fencePos, Blocks.OAK_FENCE.defaultBlockState(), 2);
        level.setBlock(fencePos.above(), Blocks.TORCH.defaultBlockState(), 2);

        // une tente basique avec laine (trois blocs de laine plus un tapis par dessus)
        BlockPos tentBase = center.west(2);
        level.setBlock(tentBase.north(), Blocks.RED_WOOL.defaultBlockState(), 2);
        level.setBlock(tentBase, Blocks.WHITE_WOOL.defaultBlockState(), 2);
        level.setBlock(tentBase.south(), Blocks.RED_WOOL.defaultBlockState(), 2);
        level.setBlock(tentBase.above(), Blocks.WHITE_CARPET.defaultBlockState(), 2);

        // Le coffre de survie
        BlockPos chestPos = center.offset(-1, 0, -1);
        BlockState chestState = Blocks.CHEST.defaultBlockState().setValue(ChestBlock.FACING, Direction.SOUTH);
        level.setBlock(chestPos, chestState, 2);

        // The chest is filled only if its block entity exists right after placement.
        BlockEntity blockEntity = level.getBlockEntity(chestPos);
        if (blockEntity instanceof ChestBlockEntity chest) {
            fillChestWithLoot(chest, random);
        }

        // je previens la commande /instability locate que ce camp existe
        cat.net.instability.world.InstabilityLocateCommand.recordCamp(level.getLevel(), center);

        return true;
    }

    /**
     * Fills fixed slots 0 to 5; slot 5 may stay empty.
     */
    public static void fillChestWithLoot(ChestBlockEntity chest, RandomSource random) {
        // Slot 0: Le Journal (livre ecrit d'Emrys)
        chest.setItem(0, createEmrysBook());

        // Slot 1: Torches (indispensable contre l instabilite)
        chest.setItem(1, new ItemStack(Items.TORCH, 4 + random.nextInt(6)));

        // Slot 2: Nourriture (pour la faim)
        chest.setItem(2, new ItemStack(Items.BREAD, 2 + random.nextInt(4)));

        // Slots 3 et 4: Amethyste puis combustible ou briquet
        chest.setItem(3, new ItemStack(Items.AMETHYST_SHARD, 1 + random.nextInt(3)));
        if (random.nextBoolean()) {
            chest.setItem(4, new ItemStack(Items.COAL, 3 + random.nextInt(5)));
        } else {
            // un briquet a moitie hors service
            ItemStack flint = new ItemStack(Items.FLINT_AND_STEEL);
            // Flint and steel starts with 15 to 39 damage.
            flint.setDamageValue(15 + random.nextInt(25));
            chest.setItem(4, flint);
        }

        // Slot 5: Objets de confort (Doudou ou Charme)
        if (random.nextFloat() < 0.4f) {
            chest.setItem(5, new ItemStack(cat.net.instability.init.InstabilityModItems.DOUDOU.get()));
        } else if (random.nextFloat() < 0.25f) {
            chest.setItem(5, new ItemStack(cat.net.instability.init.InstabilityExtraItems.GROUNDING_CHARM.get()));
        }
    }

    // je prepare le livre d'emrys pour le joueur
    public static ItemStack createEmrysBook() {
        ItemStack book = new ItemStack(Items.WRITTEN_BOOK);

        List<Filterable<Component>> pages = new ArrayList<>();

        // Page text uses section-sign formatting codes, bold and italic, each reset afterwards.
        pages.add(Filterable.passThrough(Component.literal(
                "§lJournal de Survie§r\n§oPar Vagabond_R7§r\n\nSi vous trouvez ce carnet, bienvenue à mon abri de fortune. Prenez ce dont vous avez besoin dans le coffre.\n\nMais écoutez mon avertissement : ce monde cache une entité vicieuse qui s'en prend à notre esprit..."
        )));

        pages.add(Filterable.passThrough(Component.literal(
                "§lL'Instabilité Mentale§r\n\nAu début, ce ne sont que des bruits étouffés. Puis des silhouettes lointaines (Niveau 2).\n\nPuis le ciel devient sanglant et la tête tourne violemment (Niveau 3).\n\nEt au Niveau 4... IL est là. Un cou difforme, des yeux vides. Ne restez jamais sans torche !"
        )));

        pages.add(Filterable.passThrough(Component.literal(
                "§lLe Secret du Feu§r\n\nJ'ai survécu des semaines entières grâce à ce feu de camp. La flamme vous 'Ancre' dans la réalité.\n\nTant que vous restez près du feu ou sous une lumière forte (>=12), l'angoisse s'arrête et votre esprit guérit."
        )));

        pages.add(Filterable.passThrough(Component.literal(
                "§lLe Doudou d'Élise§r\n\nÉlise m'a confié son doudou cousu main avant de s'enfuir. Le serrer contre son cœur stoppe la panique nette.\n\nVous pouvez en fabriquer un avec de la laine, du cuir et de la ficelle. Ne partez jamais miner sans lui !"
        )));

        pages.add(Filterable.passThrough(Component.literal(
                "§lDerniers Conseils§r\n\nForgez un Charme d'ancrage avec de l'améthyste et de l'or.\n\nDormez dans un lit pour chasser vos cauchemars.\n\nEt si vous croisez Élise... dites-lui que j'ai essayé.\n\n— Vagabond_R7"
        )));

        // Title and author are set by hand; generation is 0 and the last flag marks the content as
        // already resolved.
        WrittenBookContent content = new WrittenBookContent(
                Filterable.passThrough("Journal d'Emrys"),
                "Vagabond_R7",
                0,
                pages,
                true
        );

        book.set(DataComponents.WRITTEN_BOOK_CONTENT, content);
        return book;
    }
}
