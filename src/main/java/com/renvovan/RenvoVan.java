/*
 * Common Fabric entrypoint with an empty initializer; it supplies the mod id and the shared
 * logger.
 */
package com.renvovan;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RenvoVan implements ModInitializer {
    public static final String MOD_ID = "renvovan";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
    }
}
