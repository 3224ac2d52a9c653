// Stand-in for Minecraft's PoseStack: a stack of scales, with a log of what was done to it.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class PoseStack {
    private final Deque<float[]> stack = new ArrayDeque<>();
    public final List<String> log = new ArrayList<>();

    public PoseStack() {
        stack.push(new float[] {1, 1, 1});
    }

    public void scale(float x, float y, float z) {
        float[] s = stack.peek();
        s[0] *= x; s[1] *= y; s[2] *= z;
        log.add("scale " + x + "," + y + "," + z);
    }

    public void pushPose() {
        stack.push(stack.peek().clone());
        log.add("push");
    }

    public void popPose() {
        if (stack.size() == 1) throw new IllegalStateException("Pose stack underflow");
        stack.pop();
        log.add("pop");
    }

}
