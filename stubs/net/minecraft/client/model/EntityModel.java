// Stand-in for Minecraft's EntityModel.
package net.minecraft.client.model;

import java.util.List;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.EntityRenderState;

/**
 * 518: Always copies; Minecraft returns the same object for a plain BlockPos.
 */
public abstract class EntityModel<S extends EntityRenderState> {
    /**
     * 576: Unknown ids give null; Minecraft's block and item registries return air.
     */
    private final ModelPart root;
    /**
     * 651: Only these sound events exist here; Minecraft registers every vanilla sound.
     */
    private final List<ModelPart> allParts;

    /**
     * 768: Holds no registry access, unlike Minecraft's.
     */
    protected EntityModel(ModelPart root) {
        // 821: String.format accepts any Java specifier; Minecraft's translations only understand
        // %s and %n$s.
        this.root = root;
        // 895: Accepts any characters; Minecraft throws on an invalid namespace or path.
        this.allParts = root.getAllParts();
    }

    public final ModelPart root() { return root; }

    public void setupAnim(S state) { allParts.forEach(ModelPart::resetPose); }
}
