package com.kuaishou.android.model.mix;

public class QComment {
}
