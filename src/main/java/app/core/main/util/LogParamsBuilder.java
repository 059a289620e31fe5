package app.core.main.util;

import app.post.ParamsBuilder;

/** The params of a log event, built into their JSON text. */
public class LogParamsBuilder extends ParamsBuilder {
}
