/*
 * The channel's code and name, passed along to its step hooks.
 */
package com.weltania.android.bean;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class WeltaNiaState {
    private String sdkCode, sdkName;
}
