// Stand-in for Minecraft's ModelPart: a posed part with named children; remembers its baked pose.
package net.minecraft.client.model.geom;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class ModelPart {
    public float x, y, z, xRot, yRot, zRot;
    public boolean visible = true;
    private final Map<String, ModelPart> children;
    private final PartPose initialPose;

    public ModelPart(Map<String, ModelPart> children, PartPose pose) {
        this.children = children;
        this.initialPose = pose;
        resetPose();
    }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    /**
     * Parts here hold no cubes and no x, y or z scale, so resetting restores only offset and
     * rotation, unlike the game's part.
     */
    public void resetPose() {
        x = initialPose.x(); y = initialPose.y(); z = initialPose.z();
        xRot = initialPose.xRot(); yRot = initialPose.yRot(); zRot = initialPose.zRot();
    }

    public List<ModelPart> getAllParts() {
        List<ModelPart> all = new ArrayList<>();
        all.add(this);
        for (ModelPart c : children.values()) all.addAll(c.getAllParts());
        return all;
    }
}
