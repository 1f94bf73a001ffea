// Stand-in for the ByteDance effect demo's ComposerNode: one effect slot (id = type << 16 | sub << 8), the
// resource node it lives in, its key and strength. Two nodes are the same slot when their ids match.
package com.bytedance.model;

public class ComposerNode {

    public int id;
    public String node;
    public String key;
    public float value;

    public ComposerNode(int id) {
        this.id = id;
    }

    public ComposerNode(int id, String node, String key, float value) {
        this.id = id;
        this.node = node;
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ComposerNode && ((ComposerNode) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return "ComposerNode{id=" + id + ", node=" + node + ", key=" + key + ", value=" + value + "}";
    }
}
