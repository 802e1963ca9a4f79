/*
 * Lists the preset names from PresetManager in a scrolling panel and runs save, load, delete,
 * export and import on the selected name. method_25426 takes a snapshot of the names and adds the
 * action buttons, plus a hidden name field with Confirm and Cancel that enterInputMode and
 * exitInputMode show and hide. method_25394 and method_25402 compute the same panel and row
 * geometry, so a click lands on the row drawn under it. Export and import run file dialogs on
 * worker threads and post their results back through field_22787.execute. Feedback text comes from
 * showMessage, and method_25393 counts it down.
 */
package com.renvovan.client.ui.screen;

import com.renvovan.client.Preset;
import com.renvovan.client.PresetManager;
import com.renvovan.client.config.ConfigManager;
import com.renvovan.client.ui.AuroraGui;
import com.renvovan.client.ui.GuiAnimations;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.lwjgl.PointerBuffer;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.system.MemoryStack;
import org.lwjgl.util.tinyfd.TinyFileDialogs;

@Environment(EnvType.CLIENT)
public class AuroraPresetScreen extends class_437 {
	private final class_437 parent;
	private final PresetManager presetManager;
	/**
	 * A snapshot of presetManager.getPresetNames(), refreshed only by method_25426 and
	 * refreshPresetList. Drawn rows and clicks both index into it.
	 */
	private final List<String> presetNames = new ArrayList<>();
	private final Gson gson = new GsonBuilder().setPrettyPrinting().create();

	/**
	 * Index of the first visible row.
	 */
	private int scroll = 0;
	/**
	 * Opening progress from 0 to 1, raised by 0.08 per method_25393 call. Twelve calls give 0.96,
	 * so it reaches 1 on the 13th.
	 */
	private float open = 0f;
	/**
	 * isEmpty checks treat an empty value as no selection, and load, delete and export test this
	 * first.
	 */
	private String selectedPreset = "";
	private String message = "";
	private int messageTimer = 0;
	private class_342 nameInputField;
	private class_4185 confirmBtn;
	private class_4185 cancelBtn;
	/**
	 * While true, clicks on the fixed field, Confirm and Cancel rectangles are handled before
	 * anything else, and typing goes to the name field.
	 */
	private boolean inputMode = false;

	public AuroraPresetScreen(class_437 parent) {
		super(class_2561.method_43470("RenvoVan Presets"));
		this.parent = parent;
		this.presetManager = PresetManager.get();
	}

	@Override
	public void method_25419() {
		field_22787.method_1507(parent);
	}

	@Override
	protected void method_25426() {
		this.presetNames.clear();
		this.presetNames.addAll(this.presetManager.getPresetNames());

		this.scroll = 0;

		// The action buttons sit 32 px above the bottom edge, 80 wide with 5 px gaps, so their x
		// positions are 20, 105, 190, 275 and 360.
		int buttonY = this.field_22790 - 32;
		int bx = 20;
		int buttonW = 80;

		method_37063(class_4185.method_46430(class_2561.method_43470("Save"), button -> enterInputMode())
				.method_46434(bx, buttonY, buttonW, 20).method_46431());

		method_37063(class_4185.method_46430(class_2561.method_43470("Load"), button -> loadPreset())
				.method_46434(bx + buttonW + 5, buttonY, buttonW, 20).method_46431());

		method_37063(class_4185.method_46430(class_2561.method_43470("Delete"), button -> deletePreset())
				.method_46434(bx + (buttonW + 5) * 2, buttonY, buttonW, 20).method_46431());

		method_37063(class_4185.method_46430(class_2561.method_43470("Export"), button -> exportPreset())
				.method_46434(bx + (buttonW + 5) * 3, buttonY, buttonW, 20).method_46431());

		method_37063(class_4185.method_46430(class_2561.method_43470("Import"), button -> importPreset())
				.method_46434(bx + (buttonW + 5) * 4, buttonY, buttonW, 20).method_46431());

		method_37063(class_4185.method_46430(class_2561.method_43470("Back"), button -> method_25419())
				.method_46434(field_22789 - 104, 4, 100, 20).method_46431());

		// The field and the Confirm and Cancel buttons use fixed coordinates that method_25402
		// repeats as hit rectangles, so move them in both places.
		nameInputField = new class_342(field_22793, 20, 85, 200, 20, class_2561.method_43470("Preset name"));
		nameInputField.method_1880(50);
		// Added hidden; enterInputMode makes these three visible.
		nameInputField.field_22764 = false;
		method_37063(nameInputField);

		confirmBtn = class_4185.method_46430(class_2561.method_43470("Confirm"), button -> savePreset())
				.method_46434(230, 85, 80, 20).method_46431();
		confirmBtn.field_22764 = false;
		method_37063(confirmBtn);

		cancelBtn = class_4185.method_46430(class_2561.method_43470("Cancel"), button -> exitInputMode())
				.method_46434(315, 85, 60, 20).method_46431();
		cancelBtn.field_22764 = false;
		method_37063(cancelBtn);
	}

	@Override
	public void method_25393() {
		open = Math.min(1f, open + 0.08f);
		if (messageTimer > 0) {
			messageTimer--;
		}
		super.method_25393();
	}

	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		AuroraGui.drawCustomBackground(graphics, this.field_22789, this.field_22790, AuroraGui.NETHER_BG);

		int panelW = Math.min(520, this.field_22789 - 40);
		int panelH = this.field_22790 - 80;
		int px = (this.field_22789 - panelW) / 2;
		int py = 30;

		float e = GuiAnimations.easeOutCubic(open);
		// The offset shrinks as the eased progress rises: 24 px at e = 0, 12 px at e = 0.5, and 0
		// when fully open.
		int slide = (int) ((1f - e) * 24);
		AuroraGui.drawGlassPanel(graphics, px + slide, py, panelW, panelH, ConfigManager.get().themeAccent | 0xFF000000, e);

		graphics.method_25300(this.field_22793, this.field_22785.getString(), this.field_22789 / 2 + slide / 2, py + 8, -1);

		graphics.method_51433(this.field_22793, "Saved Presets:", px + slide + 10, py + 28, 0xFFB0B7D0, true);

		int rowH = 22;
		int innerTop = py + 45;
		int innerH = panelH - 55;
		// Example: on a 480-high window panelH = 400 and innerH = 345, and 345/22 fits 15 rows. At
		// least one row shows on very small windows.
		int maxVisible = Math.max(1, innerH / rowH);

		if (presetNames.isEmpty()) {
			graphics.method_25300(this.field_22793, "No presets saved", this.field_22789 / 2 + slide / 2, innerTop + innerH / 2 - 10, 0xFF888888);
		} else {
			int y = innerTop;
			for (int i = scroll; i < presetNames.size() && i < scroll + maxVisible; i++) {
				String name = presetNames.get(i);
				int rx = px + 14 + slide;
				int rw = panelW - 28;
				// The hit height is rowH - 2 = 20, leaving a 2 px gap between rows that belongs to
				// neither.
				boolean hover = mouseX >= rx && mouseX <= rx + rw && mouseY >= y && mouseY < y + rowH - 2;
				boolean isSelected = name.equals(selectedPreset);

				// The hover colour wins over the selected colour. A selected row also gets the
				// 0xFF7B5CFF outline.
				int bg = hover ? 0x55384860 : isSelected ? 0x66406090 : 0x33101828;
				int bgb = hover ? 0x44202838 : isSelected ? 0x44202840 : 0x22081018;
				AuroraGui.fillVerticalGradient(graphics, rx, y, rx + rw, y + rowH - 2, bg, bgb);

				graphics.method_51433(this.field_22793, name, rx + 6, y + 6, 0xFFEAEAF0, true);

				if (isSelected) {
					graphics.method_73198(rx, y, rw, rowH - 2, 0xFF7B5CFF);
				}
				y += rowH;
			}
		}

		if (messageTimer > 0) {
			// Messages that start with "Error" show red, and all others show green.
			int msgColor = message.startsWith("Error") ? 0xFFFF5555 : 0xFF55FF55;
			graphics.method_25300(this.field_22793, message, this.field_22789 / 2 + slide / 2, py + panelH - 15, msgColor);
		}

		AuroraGui.applyWidgetAlpha(this, 0.92f);
		super.method_25394(graphics, mouseX, mouseY, partialTick);
		AuroraGui.drawWidgetBackdrop(this, graphics, mouseX, mouseY);
	}

	@Override
	public boolean method_25402(class_11909 click, boolean doubled) {
		double mouseX = click.comp_4798();
		double mouseY = click.comp_4799();

		// These rectangles mirror the field at 20,85 (200x20), Confirm at 230 (80 wide) and Cancel
		// at 315 (60 wide). All edges are inclusive.
		if (inputMode) {
			if (mouseX >= 20 && mouseX <= 220 && mouseY >= 85 && mouseY <= 105) {
				nameInputField.method_25365(true);
				return true;
			}
			if (mouseX >= 230 && mouseX <= 310 && mouseY >= 85 && mouseY <= 105) {
				savePreset();
				return true;
			}
			if (mouseX >= 315 && mouseX <= 375 && mouseY >= 85 && mouseY <= 105) {
				exitInputMode();
				return true;
			}
		}

		// Only button 0 selects a row. The geometry, including the slide offset, is recomputed
		// exactly as in method_25394, so hits line up even while the panel slides in.
		if (click.method_74245() == 0) {
			int panelW = Math.min(520, this.field_22789 - 40);
			int panelH = this.field_22790 - 80;
			int px = (this.field_22789 - panelW) / 2;
			int py = 30;

			int rowH = 22;
			int innerTop = py + 45;
			int innerH = panelH - 55;
			int maxVisible = Math.max(1, innerH / rowH);
			float e = GuiAnimations.easeOutCubic(open);
			int slide = (int) ((1f - e) * 24);

			int rx = px + 14 + slide;
			int rw = panelW - 28;
			int y = innerTop;
			for (int i = scroll; i < presetNames.size() && i < scroll + maxVisible; i++) {
				String name = presetNames.get(i);
				if (mouseX >= rx && mouseX <= rx + rw && mouseY >= y && mouseY < y + rowH - 2) {
					selectedPreset = name;
					return true;
				}
				y += rowH;
			}
		}

		return super.method_25402(click, doubled);
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double deltaX, double deltaY) {
		int rowH = 22;
		int panelH = this.field_22790 - 80;
		int innerH = panelH - 55;
		int maxVisible = Math.max(1, innerH / rowH);
		// This is the largest first index that still fills the view. For example, 20 names with 15
		// visible rows allow scroll 0..5, and fewer names than rows give 0.
		int max = Math.max(0, presetNames.size() - maxVisible);
		// Positive deltaY moves one row up and negative deltaY one row down. The event still goes
		// on to the superclass.
		if (deltaY > 0) scroll = Math.max(0, scroll - 1);
		else if (deltaY < 0) scroll = Math.min(max, scroll + 1);
		return super.method_25401(mouseX, mouseY, deltaX, deltaY);
	}

	@Override
	public boolean method_25404(class_11908 input) {
		if (input.comp_4795() == GLFW.GLFW_KEY_ESCAPE) {
			// Escape first leaves name entry. It only closes the screen, returning to parent
			// through method_25419, when no name is being entered.
			if (inputMode) {
				exitInputMode();
				return true;
			}
			method_25419();
			return true;
		}
		// Keys go to the field, and are consumed, only while input mode is on and the field's
		// method_25370 returns true.
		if (inputMode && nameInputField.method_25370()) {
			nameInputField.method_25404(input);
			return true;
		}
		return super.method_25404(input);
	}

	@Override
	public boolean method_25400(class_11905 event) {
		if (inputMode && nameInputField.method_25370()) {
			nameInputField.method_25400(event);
			return true;
		}
		return super.method_25400(event);
	}

	@Override
	public boolean method_25421() {
		return false;
	}

	private void enterInputMode() {
		inputMode = true;
		nameInputField.field_22764 = true;
		// Prefills the field with the selected name, or empty when none is selected.
		nameInputField.method_1852(selectedPreset);
		nameInputField.method_25365(true);
		confirmBtn.field_22764 = true;
		cancelBtn.field_22764 = true;
	}

	private void exitInputMode() {
		inputMode = false;
		nameInputField.field_22764 = false;
		nameInputField.method_25365(false);
		confirmBtn.field_22764 = false;
		cancelBtn.field_22764 = false;
	}

	private void savePreset() {
		// Surrounding whitespace is trimmed. A blank name keeps input mode open and shows an
		// error.
		String name = nameInputField.method_1882().trim();
		if (name.isEmpty()) {
			showMessage("Error: Enter name!");
			return;
		}
		// The name is set as current on the manager before the state is captured, and then set on
		// the captured Preset itself.
		presetManager.setCurrentPresetName(name);
		Preset preset = presetManager.captureCurrentState();
		preset.setName(name);
		presetManager.savePreset(preset);
		exitInputMode();
		refreshPresetList();
		// Selection moves to the saved name after the list is reloaded.
		selectedPreset = name;
		showMessage("Saved: " + name);
	}

	private void loadPreset() {
		if (selectedPreset.isEmpty()) {
			showMessage("Error: Select preset!");
			return;
		}
		Preset preset = presetManager.getPreset(selectedPreset);
		if (preset == null) {
			showMessage("Error: Not found!");
			return;
		}
		presetManager.setCurrentPresetName(selectedPreset);
		presetManager.applyPresetState(preset);
		showMessage("Loaded: " + selectedPreset);
	}

	private void deletePreset() {
		if (selectedPreset.isEmpty()) {
			showMessage("Error: Select preset!");
			return;
		}
		Preset preset = presetManager.getPreset(selectedPreset);
		if (preset == null) {
			showMessage("Error: Not found!");
			return;
		}
		presetManager.deletePreset(selectedPreset);
		// Selection is cleared because the name is gone. The message reads the name from the
		// Preset fetched before deletion.
		selectedPreset = "";
		refreshPresetList();
		showMessage("Deleted: " + preset.getName());
	}

	private void exportPreset() {
		if (selectedPreset.isEmpty()) {
			showMessage("Error: Select preset!");
			return;
		}
		// The Preset is fetched on this thread before the worker starts, so the worker only writes
		// an object it already holds.
		Preset preset = presetManager.getPreset(selectedPreset);
		if (preset == null) {
			showMessage("Error: Not found!");
			return;
		}

		// Show the file dialog on a background thread
		new Thread(() -> {
			// The filter pattern lives on the worker's MemoryStack and is freed when this try
			// block ends, after the blocking dialog returns. flip makes the single pattern
			// readable.
			try (MemoryStack stack = MemoryStack.stackPush()) {
				PointerBuffer filters = stack.mallocPointer(1);
				filters.put(stack.UTF8("*.json"));
				filters.flip();

				String path = TinyFileDialogs.tinyfd_saveFileDialog(
					"Export Preset",
					selectedPreset + ".json",
					filters,
					"JSON Files"
				);

				// A null or empty path means the dialog was cancelled, so nothing is written and
				// no message is shown.
				if (path != null && !path.isEmpty()) {
					try (FileWriter writer = new FileWriter(path)) {
						gson.toJson(preset, writer);
					}
					// Screen state is changed only through field_22787.execute, not directly from
					// the worker thread.
					field_22787.execute(() -> showMessage("Exported!"));
				}
			} catch (Exception e) {
				// Falls back to the exception's class name when it carries no message.
				field_22787.execute(() -> showMessage("Error: " + (e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName())));
				e.printStackTrace();
			}
		}, "Aurora-ExportThread").start();
	}

	private void importPreset() {
		// Show the file dialog on a background thread
		new Thread(() -> {
			try (MemoryStack stack = MemoryStack.stackPush()) {
				PointerBuffer filters = stack.mallocPointer(1);
				filters.put(stack.UTF8("*.json"));
				filters.flip();

				String path = TinyFileDialogs.tinyfd_openFileDialog(
					"Import Preset",
					"",
					filters,
					"JSON Files",
					false
				);

				if (path != null && !path.isEmpty()) {
					File source = new File(path);
					String fileName = source.getName();
					// Only a trailing ".json" is stripped: "night.json" gives "night", while
					// "night.txt" stays whole.
					String name = fileName.endsWith(".json") ? fileName.substring(0, fileName.length() - 5) : fileName;

					// The file is copied into renvovan/presets under the Fabric config directory
					// with the source file's own name, replacing any file with that name.
					File destDir = new File(FabricLoader.getInstance().getConfigDir().toFile(), "renvovan/presets");
					destDir.mkdirs();
					File dest = new File(destDir, fileName);

					Files.copy(source.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);

					field_22787.execute(() -> {
						// After the copy succeeds, the list is reloaded and the derived name is
						// selected.
						refreshPresetList();
						selectedPreset = name;
						showMessage("Imported: " + name);
					});
				}
			} catch (Exception e) {
				field_22787.execute(() -> showMessage("Error: " + (e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName())));
				e.printStackTrace();
			}
		}, "Aurora-ImportThread").start();
	}

	private void refreshPresetList() {
		// Scroll is left unchanged.
		presetNames.clear();
		presetNames.addAll(presetManager.getPresetNames());
	}

	private void showMessage(String msg) {
		message = msg;
		// The message stays until method_25393 has been called 120 times.
		messageTimer = 120;
	}
}
