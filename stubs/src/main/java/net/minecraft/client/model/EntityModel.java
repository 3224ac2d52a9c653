// Stand-in for Minecraft's EntityModel: a baked part tree posed from a render state.
package net.minecraft.client.model;

import java.util.List;
import net.minecraft.client.model.geom.ModelPart;

public abstract class EntityModel<S> {
    protected final ModelPart root;
    private final List<ModelPart> allParts;

    protected EntityModel(ModelPart root) {
        this.root = root;
        this.allParts = root.getAllParts();
    }

    public ModelPart root() {
        return root;
    }

    public void setupAnim(S state) {
        for (ModelPart part : allParts) part.resetPose();
    }
}
