package app.camera.effects.controller;

import app.main.core.camera.record.base.RecordFragmentContext;

/**
 * A record page that hosts the record mode tabs.
 */
public abstract class RecordPageHost extends RecordFragmentContext {
}
