// Stand-in for Minecraft's PackResources: the files of one pack, read by pack type and location.
package net.minecraft.server.packs;

import java.io.InputStream;
import java.util.Set;
import java.util.function.BiConsumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.metadata.MetadataSectionSerializer;
import net.minecraft.server.packs.resources.IoSupplier;

/**
 * Unlike Minecraft's, getMetadataSection here declares no IOException.
 */
public interface PackResources extends AutoCloseable {

    interface ResourceOutput extends BiConsumer<ResourceLocation, IoSupplier<InputStream>> {}

    IoSupplier<InputStream> getRootResource(String... elements);

    IoSupplier<InputStream> getResource(PackType type, ResourceLocation location);

    void listResources(PackType type, String namespace, String path, ResourceOutput resourceOutput);

    Set<String> getNamespaces(PackType type);

    <T> T getMetadataSection(MetadataSectionSerializer<T> serializer);

    PackLocationInfo location();

    @Override void close();
}
