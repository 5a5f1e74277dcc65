/*
 * Builds a settings screen of stacked buttons, each of which changes one static field of the
 * client config and saves it at once. A setting therefore survives even if the screen is left
 * without pressing Done. After each click the button's label is rebuilt from the current config
 * value, so the text and the value stay in step. Closing returns to the screen that opened this
 * one.
 */
package cat.net.instability.client.screens;

import cat.net.instability.client.InstabilityClientConfig;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class InstabilityConfigScreen extends Screen
{
    /**
     * Screen that onClose shows again.
     */
    private final Screen parent;

    public InstabilityConfigScreen(Screen parent)
    {
        super(Component.translatable("gui.instability.config.title"));
        this.parent = parent;
    }

    @Override
    protected void init()
    {
        super.init();
        // Buttons are centred by subtracting half their width from centerX: with a width of 427,
        // centerX is 213 and every toggle starts at x 93. Rows sit spacing pixels apart from
        // startY, giving y 46, 70, 94, 118, 142 and 166 for the six toggles.
        int centerX = this.width / 2;
        int startY = 46;
        int buttonWidth = 240;
        int buttonHeight = 20;
        int spacing = 24;

        // Each toggle flips its flag, saves, then calls setMessage with a freshly built label. The
        // label getter reads the config, so it must run after the flip, or the button would show
        // the old state.
        this.addRenderableWidget(Button.builder(this.getHudButtonText(), button -> {
            InstabilityClientConfig.showHud = !InstabilityClientConfig.showHud;
            InstabilityClientConfig.save();
            button.setMessage(this.getHudButtonText());
        }).bounds(centerX - buttonWidth / 2, startY, buttonWidth, buttonHeight).build());

        this.addRenderableWidget(Button.builder(this.getCameraShakeButtonText(), button -> {
            InstabilityClientConfig.cameraShake = !InstabilityClientConfig.cameraShake;
            InstabilityClientConfig.save();
            button.setMessage(this.getCameraShakeButtonText());
        }).bounds(centerX - buttonWidth / 2, startY + spacing, buttonWidth, buttonHeight).build());

        this.addRenderableWidget(Button.builder(this.getFogDarkeningButtonText(), button -> {
            InstabilityClientConfig.fogDarkening = !InstabilityClientConfig.fogDarkening;
            InstabilityClientConfig.save();
            button.setMessage(this.getFogDarkeningButtonText());
        }).bounds(centerX - buttonWidth / 2, startY + spacing * 2, buttonWidth, buttonHeight).build());

        this.addRenderableWidget(Button.builder(this.getAmbienceButtonText(), button -> {
            InstabilityClientConfig.ambienceSounds = !InstabilityClientConfig.ambienceSounds;
            InstabilityClientConfig.save();
            button.setMessage(this.getAmbienceButtonText());
        }).bounds(centerX - buttonWidth / 2, startY + spacing * 3, buttonWidth, buttonHeight).build());

        this.addRenderableWidget(Button.builder(this.getStoryWhispersButtonText(), button -> {
            InstabilityClientConfig.storyWhispers = !InstabilityClientConfig.storyWhispers;
            InstabilityClientConfig.save();
            button.setMessage(this.getStoryWhispersButtonText());
        }).bounds(centerX - buttonWidth / 2, startY + spacing * 4, buttonWidth, buttonHeight).build());

        // Speed cycles instead of toggling: next() picks the following mode, and the label shows
        // that mode's translation key.
        this.addRenderableWidget(Button.builder(this.getSpeedButtonText(), button -> {
            InstabilityClientConfig.speedMode = InstabilityClientConfig.speedMode.next();
            InstabilityClientConfig.save();
            button.setMessage(this.getSpeedButtonText());
        }).bounds(centerX - buttonWidth / 2, startY + spacing * 5, buttonWidth, buttonHeight).build());

        // Done is placed 30 pixels above the bottom edge, is 200 wide, and saves once more before
        // closing.
        this.addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, button -> {
            InstabilityClientConfig.save();
            this.onClose();
        }).bounds(centerX - 100, this.height - 30, 200, 20).build());
    }

    /**
     * Each label getter passes an enabled or disabled translated component as the argument of that
     * setting's own translation key.
     */
    private Component getHudButtonText()
    {
        return Component.translatable("gui.instability.config.hud", InstabilityClientConfig.showHud ? Component.translatable("gui.instability.config.enabled") : Component.translatable("gui.instability.config.disabled"));
    }

    private Component getCameraShakeButtonText()
    {
        return Component.translatable("gui.instability.config.camera_shake", InstabilityClientConfig.cameraShake ? Component.translatable("gui.instability.config.enabled") : Component.translatable("gui.instability.config.disabled"));
    }

    private Component getFogDarkeningButtonText()
    {
        return Component.translatable("gui.instability.config.fog_darkening", InstabilityClientConfig.fogDarkening ? Component.translatable("gui.instability.config.enabled") : Component.translatable("gui.instability.config.disabled"));
    }

    private Component getAmbienceButtonText()
    {
        return Component.translatable("gui.instability.config.ambience", InstabilityClientConfig.ambienceSounds ? Component.translatable("gui.instability.config.enabled") : Component.translatable("gui.instability.config.disabled"));
    }

    private Component getStoryWhispersButtonText()
    {
        return Component.translatable("gui.instability.config.story_whispers", InstabilityClientConfig.storyWhispers ? Component.translatable("gui.instability.config.enabled") : Component.translatable("gui.instability.config.disabled"));
    }

    private Component getSpeedButtonText()
    {
        return Component.translatable("gui.instability.config.speed", Component.translatable(InstabilityClientConfig.speedMode.translationKey));
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick)
    {
        // The background is drawn first and the title last, so the widgets paint over the
        // background and the title paints over both, centred at y 18 in opaque white.
        this.extractMenuBackground(graphics);
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        graphics.centeredText(this.font, this.title, this.width / 2, 18, 0xFFFFFFFF);
    }

    @Override
    public void onClose()
    {
        // With no game client set, closing does nothing; a null parent makes setScreen leave no
        // screen open.
        if (this.minecraft != null)
            this.minecraft.setScreen(this.parent);
    }
}
