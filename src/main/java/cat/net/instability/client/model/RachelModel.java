/*
 * Defines the cube geometry of a four-legged model with a head, body, two-part tail and four legs,
 * and animates it each frame from a living-entity render state. createBodyLayer builds the mesh on
 * a 64 by 64 texture. The constructor receives the baked root and caches the parts it animates,
 * looking them up by the same child names, so renaming a part in one place but not the other makes
 * getChild fail. setupAnim then writes rotations onto those cached parts: the head's look, a
 * diagonal leg gait and an idle tail sway.
 */
package cat.net.instability.client.model;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

public class RachelModel extends EntityModel<LivingEntityRenderState>
{
    /**
     * Key under which the mesh from createBodyLayer is registered; the renderer bakes this same
     * key.
     */
    public static final ModelLayerLocation LAYER =
        new ModelLayerLocation(Identifier.fromNamespaceAndPath("instability", "rachel"), "main");

    /**
     * Parts moved by setupAnim; the body is not cached because nothing rotates it after creation.
     */
    private final ModelPart head;
    private final ModelPart tail1;
    private final ModelPart tail2;
    private final ModelPart backLeft;
    private final ModelPart backRight;
    private final ModelPart frontLeft;
    private final ModelPart frontRight;

    public RachelModel(ModelPart root)
    {
        super(root);
        this.head = root.getChild("head");
        this.tail1 = root.getChild("tail1");
        this.tail2 = root.getChild("tail2");
        this.backLeft = root.getChild("back_left_leg");
        this.backRight = root.getChild("back_right_leg");
        this.frontLeft = root.getChild("front_left_leg");
        this.frontRight = root.getChild("front_right_leg");
    }

    public static LayerDefinition createBodyLayer()
    {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        CubeDeformation none = CubeDeformation.NONE;

        root.addOrReplaceChild("head", CubeListBuilder.create()
            .texOffs(18, 0).addBox(-2.5F, -2.0F, -3.0F, 5.0F, 4.0F, 5.0F, none)
            .texOffs(24, 21).addBox(-1.5F, -0.001F, -4.0F, 3.0F, 2.0F, 2.0F, none)
            .texOffs(26, 18).addBox(-2.0F, -3.0F, 0.0F, 1.0F, 1.0F, 2.0F, none)
            .texOffs(28, 25).addBox(1.0F, -3.0F, 0.0F, 1.0F, 1.0F, 2.0F, none),
            PartPose.offset(0.0F, 15.0F, -9.0F));

        // The body box is 16 units tall, and the -1.5708 radian (about -90 degree) X rotation lays
        // it on its side, so its length runs front to back between head and tail.
        root.addOrReplaceChild("body", CubeListBuilder.create()
            .texOffs(0, 0).addBox(-2.0F, -19.0F, 0.0F, 4.0F, 16.0F, 5.0F, none),
            PartPose.offsetAndRotation(0.0F, 12.0F, -10.0F, -1.5708F, 0.0F, 0.0F));

        // Each tail segment is an empty pivot whose cube sits in a child part, so setupAnim can
        // swing the pivot while the child keeps its own fixed tilt. For tail1 the pivot's -0.9 and
        // the child's -0.9 add up to -1.8 radians about X, and setupAnim never overwrites
        // tail1.xRot.
        PartDefinition tail1 = root.addOrReplaceChild("tail1", CubeListBuilder.create(),
            PartPose.offsetAndRotation(0.0F, 15.0F, 8.0F, -0.9F, 0.0F, 0.0F));

        tail1.addOrReplaceChild("tail1_r1", CubeListBuilder.create()
            .texOffs(24, 25).addBox(-0.5F, 0.0F, 0.0F, 1.0F, 8.0F, 1.0F, none),
            PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, -0.9F, 0.0F, 0.0F));

        PartDefinition tail2 = root.addOrReplaceChild("tail2", CubeListBuilder.create(),
            PartPose.offset(0.0F, 20.0F, 14.0F));

        tail2.addOrReplaceChild("tail2_r1", CubeListBuilder.create()
            .texOffs(26, 9).addBox(-0.5F, 0.0F, 0.0F, 1.0F, 8.0F, 1.0F, none),
            PartPose.offsetAndRotation(0.0F, -6.0F, 3.0F, -1.6144F, 0.0F, 0.0F));

        // Left and right legs mirror both pivot X and box X, so each pair is symmetric about the
        // centre line; the front legs are 10 units tall against 7 for the back legs.
        root.addOrReplaceChild("back_left_leg", CubeListBuilder.create()
            .texOffs(8, 21).addBox(-3.2F, -1.0F, 1.0F, 2.0F, 7.0F, 2.0F, none),
            PartPose.offset(1.1F, 18.0F, 5.0F));

        root.addOrReplaceChild("back_right_leg", CubeListBuilder.create()
            .texOffs(16, 21).addBox(1.2F, -1.0F, 1.0F, 2.0F, 7.0F, 2.0F, none),
            PartPose.offset(-1.1F, 18.0F, 5.0F));

        root.addOrReplaceChild("front_left_leg", CubeListBuilder.create()
            .texOffs(18, 9).addBox(-3.4F, 0.0F, 0.0F, 2.0F, 10.0F, 2.0F, none),
            PartPose.offset(1.2F, 14.1F, -5.0F));

        root.addOrReplaceChild("front_right_leg", CubeListBuilder.create()
            .texOffs(0, 21).addBox(1.4F, 0.0F, 0.0F, 2.0F, 10.0F, 2.0F, none),
            PartPose.offset(-1.2F, 14.1F, -5.0F));

        return LayerDefinition.create(mesh, 64, 64);
    }

    @Override
    public void setupAnim(LivingEntityRenderState state)
    {
        super.setupAnim(state);

        // The render state's degrees are turned into the radians ModelPart expects.
        this.head.xRot = state.xRot * Mth.DEG_TO_RAD;
        this.head.yRot = state.yRot * Mth.DEG_TO_RAD;

        // With pos 0 and speed 1, backLeft and frontRight get cos(0) = 1 radian and the other two
        // get cos(PI) = -1, so diagonal legs move together. Speed scales the swing, and a speed of
        // 0 leaves every leg straight.
        float pos = state.walkAnimationPos;
        float speed = state.walkAnimationSpeed;

        this.backLeft.xRot = Mth.cos(pos * 0.6662F) * speed;
        this.backRight.xRot = Mth.cos(pos * 0.6662F + (float) Math.PI) * speed;
        this.frontLeft.xRot = Mth.cos(pos * 0.6662F + (float) Math.PI) * speed;
        this.frontRight.xRot = Mth.cos(pos * 0.6662F) * speed;

        // The tail sway is driven by ageInTicks, not the walk values, so it runs while standing
        // still. tail2 tilts within ±0.15 radians over about 63 ticks (2π / 0.1), and tail1 turns
        // within ±0.12 over about 79 ticks.
        this.tail2.xRot = Mth.cos(state.ageInTicks * 0.1F) * 0.15F;
        this.tail1.yRot = Mth.cos(state.ageInTicks * 0.08F) * 0.12F;
        // tail2 copies tail1's sideways turn so both segments swing as one; this must come after
        // tail1 is set, or tail2 would take the previous frame's value.
        this.tail2.yRot = this.tail1.yRot;
    }
}
