/*
 * Registers, on the client only, the renderers and model layers for the two new mobs. renderers
 * binds each entity type to its renderer factory, and layers pairs each model's LAYER with the
 * method that builds its mesh. Each renderer bakes that layer when it is constructed, so both
 * handlers must list the same models.
 */
package net.welbevio.sonoramod.newmobs.client;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.welbevio.sonoramod.newmobs.ModNewMobs;
import net.welbevio.sonoramod.newmobs.client.carpideira.CarpideiraModel;
import net.welbevio.sonoramod.newmobs.client.carpideira.CarpideiraRenderer;
import net.welbevio.sonoramod.newmobs.client.carrasco.CarrascoModel;
import net.welbevio.sonoramod.newmobs.client.carrasco.CarrascoRenderer;

/**
 * Renderizadores client-only dos nova-mobs. Modelos/renderer ficam em
 * client.carpideira, client.carrasco etc. Este arquivo nao referencia
 * nada de server.
 */
@EventBusSubscriber(modid = "sonoramod", value = Dist.CLIENT)
public class NewMobsClient {

    @SubscribeEvent
    public static void renderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModNewMobs.CARPIDEIRA.get(), CarpideiraRenderer::new);
        event.registerEntityRenderer(ModNewMobs.CARRASCO_DISSONANTE.get(), CarrascoRenderer::new);
    }

    @SubscribeEvent
    public static void layers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(CarpideiraModel.LAYER, CarpideiraModel::createBodyLayer);
        event.registerLayerDefinition(CarrascoModel.LAYER, CarrascoModel::createBodyLayer);
    }
}
