// Stand-in for Minecraft's ResourceLocation: a namespaced path, shown as "namespace:path".
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {

    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    public String getNamespace() { return namespace; }

    public String getPath() { return path; }

    @Override public String toString() { return namespace + ":" + path; }
}
