package com.yxcorp.plugin.tag.model;

public class TagInfo {
}
