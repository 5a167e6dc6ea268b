package com.generic.pack;

public class Config {

    /**
     * module_type of the catalog games that also pay for playing, not only for installing.
     */
    public static final String GAME_TYPE_INTERNAL = "internal";
}
