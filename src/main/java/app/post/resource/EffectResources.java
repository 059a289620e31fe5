package app.post.resource;

import java.io.File;

/**
 * The model files that the effects engine needs, each in its own folder under the resource
 * root; mResource names the folder. A resource is ready once its folder holds files.
 */
public enum EffectResources implements app.util.resource.ResourceCategory {
    DEFAULT("default"),
    BASE_MODEL("base_model"),
    IDENTIFY_MODEL("identify_model"),
    LANDMARK("landmark"),
    MMU_FACE_MODEL("mmu_face_model"),
    MMU_BASE_WHITE("mmu_base_white");

    public final String mResource;

    EffectResources(String resource) {
        this.mResource = resource;
    }

    public File getDir() {
        return new File(ResourceDownloader.getRootDir(), mResource);
    }

    @Override
    public boolean isReady() {
        String[] files = getDir().list();
        return files != null && files.length > 0;
    }
}
