package app.common.model.feature;

/**
 * The internal key of an editor feature, held by a draft's FeatureId.
 */
public class FeatureKey {
}
