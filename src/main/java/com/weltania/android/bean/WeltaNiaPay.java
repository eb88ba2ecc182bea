/*
 * Order and role details the game hands to payment, each kept as text.
 */
package com.weltania.android.bean;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class WeltaNiaPay {
    private String orderNum, productId, productName, productPrice, roleId, roleName, roleLevel, serverId, serverName;
}
