package com.kwai.framework.model.user;

import java.io.Serializable;

public class UserExtraInfo implements Serializable {
}
