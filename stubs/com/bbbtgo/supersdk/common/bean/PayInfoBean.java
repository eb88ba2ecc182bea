package com.bbbtgo.supersdk.common.bean;

import lombok.Setter;

/** Chudian SDK stand-in. */
@Setter
public class PayInfoBean {
    private int price;
    private String orderId, serverId, serverName, roleId, roleName, roleLevel, productId, productName, ext1;
}
