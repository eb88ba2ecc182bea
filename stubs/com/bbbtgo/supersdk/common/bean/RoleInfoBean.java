package com.bbbtgo.supersdk.common.bean;

import lombok.Setter;

/** Chudian SDK stand-in. */
@Setter
public class RoleInfoBean {
    private String roleId, roleName, roleLevel, rolePower, serverId, serverName;
}
