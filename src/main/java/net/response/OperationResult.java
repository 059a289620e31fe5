package net.response;

/**
 * The answer to an action (a follow, a setting) that carries nothing beyond its success.
 */
public class OperationResult {
}
