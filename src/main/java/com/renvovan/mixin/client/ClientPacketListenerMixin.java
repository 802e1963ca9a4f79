package com.renvovan.mixin.client;

import com.renvovan.client.feature.AllFeatures;
import com.renvovan.client.media.CustomCombatSoundManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2663;
import net.minecraft.class_310;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_634.class)
public class ClientPacketListenerMixin{
    
    @Inject(method = "method_11148", at = @At("TAIL"))
    private void aurora$onEntityEvent(class_2663 packet, CallbackInfo ci){
        // Without a loaded world there is nothing to resolve the packet's entity id against, so
        // the event is dropped.
        if(class_310.method_1551().field_1687 == null){
            return;
        }
        // This can be null for an id not present in this world; the instanceof checks below reject
        // null.
        class_1297 entity = packet.method_11469(class_310.method_1551().field_1687);
        
        // Code 35 is treated as a totem pop for any living entity, with players flagged
        // separately.
        if(packet.method_11470() == 35){
            if(entity instanceof class_1309){
                boolean isPlayer = entity instanceof class_1657;
                CustomCombatSoundManager.onTotemPop(entity, isPlayer);
            }
        } else if(packet.method_11470() == 3){
            // Death detected - only for relevant targets
            if(entity instanceof class_1657 player){
                boolean isSelf = player == class_310.method_1551().field_1724;
                boolean wasAttackedByMe = player.method_6124() == class_310.method_1551().field_1724 || player.method_6065() == class_310.method_1551().field_1724;
                
                // Your own death never counts. Another player's death counts if either recorded
                // attacker is the local player or its id was marked by a left click.
                if(!isSelf && (wasAttackedByMe || AllFeatures.DAMAGE_TRACKER.isExpectedTarget(player.method_5628()))){
                    CustomCombatSoundManager.onKill();
                }
            }
        }
    }
}
