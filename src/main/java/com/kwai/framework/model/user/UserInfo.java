package com.kwai.framework.model.user;

public class UserInfo {
}
