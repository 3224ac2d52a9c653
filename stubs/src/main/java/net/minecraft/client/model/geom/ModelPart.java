// Stand-in for Minecraft's ModelPart: a posed part with boxes and named children; remembers its baked pose.
package net.minecraft.client.model.geom;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import net.minecraft.client.model.geom.builders.CubeListBuilder;

public final class ModelPart {
    public float x, y, z, xRot, yRot, zRot;
    public boolean visible = true;
    private final List<CubeListBuilder.Cube> cubes;
    private final Map<String, ModelPart> children;
    private final PartPose initialPose;

    public ModelPart(List<CubeListBuilder.Cube> cubes, Map<String, ModelPart> children, PartPose pose) {
        this.cubes = List.copyOf(cubes);
        this.children = children;
        this.initialPose = pose;
        resetPose();
    }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public void resetPose() {
        x = initialPose.x(); y = initialPose.y(); z = initialPose.z();
        xRot = initialPose.xRot(); yRot = initialPose.yRot(); zRot = initialPose.zRot();
    }

    // Host-internal: the boxes; this part and all below it.
    public List<CubeListBuilder.Cube> cubes() {
        return cubes;
    }

    public List<ModelPart> getAllParts() {
        List<ModelPart> all = new ArrayList<>();
        all.add(this);
        for (ModelPart c : children.values()) all.addAll(c.getAllParts());
        return all;
    }
}
