/*
 * Role details the game hands to upRole, tagged with the event that caused the report.
 */
package com.weltania.android.bean;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class WeltaNiaRole {
    public enum Event { create, login, levelUp }

    private Event roleEvent;
    private String roleId, roleName, roleLevel, rolePower, serverId, serverName;
}
