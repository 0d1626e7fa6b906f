// Stand-in for Minecraft's Pack: a found pack with its metadata and selection settings.
package net.minecraft.server.packs.repository;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.pack.PackMetadataSection;

public class Pack {

    public interface ResourcesSupplier {
        PackResources openPrimary(PackLocationInfo location);
        PackResources openFull(PackLocationInfo location, Metadata metadata);
    }

    /**
     * Minecraft's Metadata also holds compatibility, requested features and overlays. This one
     * keeps only the description.
     */
    public record Metadata(Component description) {}

    public enum Position { TOP, BOTTOM }

    private final PackLocationInfo location;
    private final ResourcesSupplier resources;
    private final Metadata metadata;
    private final PackSelectionConfig selectionConfig;

    private Pack(PackLocationInfo location, ResourcesSupplier resources, Metadata metadata,
                 PackSelectionConfig selectionConfig) {
        this.location = location;
        this.resources = resources;
        this.metadata = metadata;
        this.selectionConfig = selectionConfig;
    }

    /** Gives null when the pack has no "pack" metadata section. */
    public static Pack readMetaAndCreate(PackLocationInfo location, ResourcesSupplier resources,
                                         PackType type, PackSelectionConfig selectionConfig) {
        // No pack format is compared with the current version here. Minecraft records whether it
        // is compatible.
        try (PackResources primary = resources.openPrimary(location)) {
            PackMetadataSection section = primary.getMetadataSection(PackMetadataSection.TYPE);
            return section == null ? null
                : new Pack(location, resources, new Metadata(section.description()), selectionConfig);
        }
    }

    public String getId() { return location.id(); }

    public Component getTitle() { return location.title(); }

    public boolean isRequired() { return selectionConfig.required(); }

    public Position getDefaultPosition() { return selectionConfig.defaultPosition(); }

    public PackResources open() { return resources.openFull(location, metadata); }
}
