package com.zaltabex.gunmod.client.model.animation.editor2;

import akka.japi.Pair;

import com.zaltabex.gunmod.api.guns.parts.IBone;
import com.zaltabex.gunmod.api.guns.parts.PartConnection;
import com.zaltabex.gunmod.client.model.animation.AnimClip;
import com.zaltabex.gunmod.client.model.animation.Keyframe;
import com.zaltabex.gunmod.client.model.animation.parser.AnimationFileManager;
import com.zaltabex.gunmod.common.items.parts.ItemGunPart;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;

/**
 * Static entry point; window is the last one opened, and both getters return null until openGui
 * runs.
 */
public class EditorPanel {
	
	private static AnimWindow window;
	public static boolean RUNNING = false;
	
	public static IBone getSelectedBone() {
		if(window != null)
			return window.getSelectedBone();
		return null;
	}
	
	public static Keyframe getKeyFrame(IBone bone) {
		if(window != null)
			return window.getKeyframe(bone);
		return null;
	}
	
	public static void main(String... args) {
		// The editor is built on the Swing event thread.
		SwingUtilities.invokeLater(()->{
			// args[0] sets the frame count, and a value that is not an int keeps 25. args[1] names
			// a file to load; the frame count is used only when it cannot be read.
			int frames = 25;
			String fileName = null;
			if(args.length > 0) {
				try {
					frames = Integer.parseInt(args[0]);
				}catch(NumberFormatException e) {}
			}
			if(args.length > 1) {
				fileName = args[1];
			}
			openGui(fileName, frames);
		});
	}

	public static void openGui(String name, int frames) {
		// The game's resources serve the file only inside the game; a clip that cannot be read
		// opens blank.
		AnimClip clip = name == null || Minecraft.func_71410_x() == null ? null : AnimationFileManager.parse(name);
		if(clip == null)
			clip = new AnimClip(frames);
		List<IBone> rig = new ArrayList<>();
		rig.add(new IBone() {
			@Override
			public String getName() {
				return "lhand";
			}
		});
		rig.add(new IBone() {
			
			@Override
			public String getName() {
				return "rhand";
			}
		});
		rig.add(new IBone() {
			
			@Override
			public String getName() {
				return "frame";
			}
		});
		// Only non-null inside the game; then the held item must be an ItemGunPart, or the cast
		// throws. Its connected parts are appended as extra bones.
		if(Minecraft.func_71410_x() != null) {
			ItemStack stack = Minecraft.func_71410_x().field_71439_g.func_184586_b(EnumHand.MAIN_HAND);
			ItemGunPart part = (ItemGunPart) stack.func_77973_b();			
			for(Pair<PartConnection, ItemStack> p : part.getAllItems(stack)) {
				rig.add(p.first());
			}
		}
		
		window = new AnimWindow(clip, rig);
		window.show();
		// Set only after the window is shown, and never reset here.
		RUNNING = true;
	}
}
