package kuaishan.template;

import j.c.c.a.i.TemplateListResponse;

/**
 * The template list the server gave last, waiting for its details.
 */
public class TemplateState {
    public TemplateListResponse response;
}
