/*
 * Client-only event subscriber that ties each mod entity type to its renderer factory and each
 * model layer to its mesh builder. Dist.CLIENT keeps these client rendering classes from loading
 * on a dedicated server. The two handlers are separate: layers registers the mesh definitions that
 * renderers later bake by LAYER. For example, EcoErranteRenderer and GelatinaSonoraRenderer bake
 * their layers in their constructors, so a model used by a new renderer also needs its LAYER added
 * in layers.
 */
package net.welbevio.sonoramod.entity;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.welbevio.sonoramod.SonoraMod;
import net.welbevio.sonoramod.entity.renderer.EcoErranteModel;
import net.welbevio.sonoramod.entity.renderer.EspectroMudoModel;
import net.welbevio.sonoramod.entity.renderer.EspectroMudoRenderer;
import net.welbevio.sonoramod.entity.renderer.GelatinaSonoraModel;
import net.welbevio.sonoramod.entity.renderer.GuardiaoRessonanteModel;
import net.welbevio.sonoramod.entity.renderer.GuardiaoRessonanteRenderer;
import net.welbevio.sonoramod.entity.renderer.OvelhaCristalinaModel;
import net.welbevio.sonoramod.entity.renderer.OvelhaCristalinaRenderer;
import net.welbevio.sonoramod.entity.renderer.maestroDissonante.MaestroDissonanteModel;
import net.welbevio.sonoramod.entity.renderer.maestroDissonante.MaestroDissonanteRenderer;
import net.welbevio.sonoramod.entity.renderer.priest.HollowPriestModel;
import net.welbevio.sonoramod.entity.renderer.priest.HollowPriestRenderer;
import net.welbevio.sonoramod.entity.renderer.soberano.SoberanoModel;
import net.welbevio.sonoramod.entity.renderer.soberano.SoberanoRenderer;

@EventBusSubscriber(modid = "sonoramod", value = Dist.CLIENT)
public class ModClientEntityEvents {

    /**
     * Constructor references are stored here and called later by the game with a renderer context.
     * An entity type left out of this handler has no renderer on the client.
     */
    @SubscribeEvent
    public static void renderers(EntityRenderersEvent.RegisterRenderers e) {
        e.registerEntityRenderer(SonoraMod.ECO_ERRANTE.get(), EcoErranteRenderer::new);
        e.registerEntityRenderer(SonoraMod.GUARDIAO_RESSONANTE.get(), GuardiaoRessonanteRenderer::new);
        e.registerEntityRenderer(SonoraMod.ESPECTRO_MUDO.get(), EspectroMudoRenderer::new);
        e.registerEntityRenderer(SonoraMod.OVELHA_CRISTALINA.get(), OvelhaCristalinaRenderer::new);
        e.registerEntityRenderer(SonoraMod.GELATINA_SONORA.get(), GelatinaSonoraRenderer::new);
        e.registerEntityRenderer(SonoraMod.MAESTRO_DISSONANTE.get(), MaestroDissonanteRenderer::new);
        e.registerEntityRenderer(SonoraMod.SOBERANO_RESSONANTE.get(), SoberanoRenderer::new);
        e.registerEntityRenderer(SonoraMod.HOLLOW_PRIEST.get(), HollowPriestRenderer::new);
    }

    /**
     * Each LAYER key is paired with a supplier of its mesh. The supplier runs when layer
     * definitions are built, not at registration, and a renderer that bakes a layer missing from
     * here fails when it is created.
     */
    @SubscribeEvent
    public static void layers(EntityRenderersEvent.RegisterLayerDefinitions e) {
        e.registerLayerDefinition(SoberanoModel.LAYER, SoberanoModel::createBodyLayer);
        e.registerLayerDefinition(MaestroDissonanteModel.LAYER, MaestroDissonanteModel::createBodyLayer);
        e.registerLayerDefinition(EcoErranteModel.LAYER, EcoErranteModel::createBodyLayer);
        e.registerLayerDefinition(EspectroMudoModel.LAYER, EspectroMudoModel::createBodyLayer);
        e.registerLayerDefinition(GuardiaoRessonanteModel.LAYER, GuardiaoRessonanteModel::createBodyLayer);
        e.registerLayerDefinition(OvelhaCristalinaModel.LAYER, OvelhaCristalinaModel::createBodyLayer);
        e.registerLayerDefinition(GelatinaSonoraModel.LAYER, GelatinaSonoraModel::createBodyLayer);
        e.registerLayerDefinition(HollowPriestModel.LAYER, HollowPriestModel::createBodyLayer);
    }
}
