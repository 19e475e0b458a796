/*
 * Builds a Swing keyframe editor over an AnimClip and a list of bones. The constructor only
 * prepares the window; show builds the sidebar (bone buttons, translate and rotate nudges, copy,
 * paste, delete, increment, save and play) and a grid of cells with one row per bone and one
 * column per frame. The fields selectedBone and selectedFrame are the shared cursor: every control
 * reads them, while the bone buttons and the slider move them and recolor cells blue for the
 * cursor, orange where the clip holds a keyframe and white otherwise. Edits are written straight
 * into the clip.
 */
package com.zaltabex.gunmod.client.model.animation.editor2;

import com.zaltabex.gunmod.api.guns.parts.IBone;
import com.zaltabex.gunmod.client.model.animation.AnimClip;
import com.zaltabex.gunmod.client.model.animation.Keyframe;
import com.zaltabex.gunmod.client.model.animation.parser.AnimationFileManager;
import com.zaltabex.gunmod.util.Utils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.lwjgl.util.vector.Vector3f;

public class AnimWindow {
	
	private AnimFrameDisplay window;
	
	private AnimClip clip;
	
	private int selectedFrame = 0;
	
	private List<IBone> rig;
	
	private IBone selectedBone;
	
	/**
	 * Cell grid indexed by the bone's position in rig and by frame; sized here and filled by show.
	 */
	private JPanel[][] kfs;
	
	/**
	 * Static, so every window shares one clipboard; copy and delete write to it and paste reads
	 * it.
	 */
	private static Keyframe clipBoard;
	
	/**
	 * Scale for each nudge, parsed on every press; text that is not a number counts as 1.
	 */
	private JTextField increment;
	
	public AnimWindow(AnimClip clip, List<IBone> rig) {
		this.clip = clip;
		// The rig must hold at least one bone, since the first becomes the initial selection.
		this.selectedBone = rig.get(0);
		this.rig = rig;
		this.kfs = new JPanel[rig.size()][clip.frames];
		this.window = new AnimFrameDisplay();
		window.setTitle("Editor");
		window.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		window.setSize(2000, 400);
		window.setLocationRelativeTo(null);
	}

	public IBone getSelectedBone() {
		return selectedBone;
	}

	public Keyframe getKeyframe(IBone bone) {
		// Samples the clip at normalized time, for example frame 5 of 25 gives 0.2; when that
		// yields null, a keyframe with zero position and rotation at selectedFrame is returned
		// instead.
		Keyframe frame = clip.getPosition(bone, (float)selectedFrame / clip.frames, null);
		return frame == null ? new Keyframe(selectedFrame, 1, new Vector3f(0, 0, 0), new Vector3f(0, 0, 0)) : frame;
	}
	
	public void show() {
		JPanel sideBar = new JPanel(new BorderLayout());
		sideBar.setBackground(Color.GRAY);
		
		
		// Three rows and ceil(n/3) columns, for example 7 bones give 3 rows by 3 columns.
		JPanel bonePanel = new JPanel(new GridLayout(3, (rig.size() / 3) + (rig.size() % 3 == 0 ? 0 : 1)));
		
		JLabel frameLabel = new JLabel();
		frameLabel.setText(selectedFrame + "");
		
		for (IBone bn : rig) {
			// Local class so each button keeps its own bone for the listener.
			class BoneButton extends JButton{
				
				private static final long serialVersionUID = -6344634784899748287L;

				private IBone b;
				
				public BoneButton(IBone b) {
					this.b = b;
					this.addActionListener(new ActionListener() {
						
						@Override
						public void actionPerformed(ActionEvent e) {
							// Restores the cell being left to orange or white before moving the
							// blue highlight to the new bone at the same frame.
							if(clip.getKeyFrame(selectedBone, selectedFrame) != null) {
								kfs[rig.indexOf(selectedBone)][selectedFrame].setBackground(Color.ORANGE);
							}else {
								kfs[rig.indexOf(selectedBone)][selectedFrame].setBackground(Color.WHITE);
							}
							selectedBone = b;
							kfs[rig.indexOf(selectedBone)][selectedFrame].setBackground(Color.BLUE);
						}
					});
				}
			}
			BoneButton b = new BoneButton(bn);
			// Unfocusable, so clicking it does not pull keyboard focus from the window.
			b.setFocusable(false);
			b.setText(bn.getName());
			bonePanel.add(b);
		}
		
		
		
		JPanel bottomPanel = new JPanel(new GridLayout(1, 5));
		
		// Keyframe editor
		JPanel buttonPanelPanel = new JPanel(new GridLayout(1, 2, 10, 0));
		JPanel buttonPanel = new JPanel(new GridLayout(3, 2));
		// Each press moves by .005 times the increment field, and left is +x.
		JButton left = new MoveButton("<", new Vector3f(.005f, 0, 0));
		JButton right = new MoveButton(">", new Vector3f(-.005f, 0, 0));
		JButton up = new MoveButton("^", new Vector3f(0, .005f, 0));
		JButton down = new MoveButton("v", new Vector3f(0, -.005f, 0));
		JButton forward = new MoveButton("O", new Vector3f(0, 0, .005f));
		JButton backward = new MoveButton("X", new Vector3f(0, 0, -.005f));
		// Added in this order to fill the 3x2 grid as forward/up, left/right, backward/down.
		buttonPanel.add(forward);
		buttonPanel.add(up);
		buttonPanel.add(left);
		buttonPanel.add(right);
		buttonPanel.add(backward);
		buttonPanel.add(down);
		JPanel RbuttonPanel = new JPanel(new GridLayout(3, 2));
		// Same layout and step vectors as the translate buttons, but applied to rotation.
		JButton Rleft = new RMoveButton("<", new Vector3f(.005f, 0, 0));
		JButton Rright = new RMoveButton(">", new Vector3f(-.005f, 0, 0));
		JButton Rup = new RMoveButton("^", new Vector3f(0, .005f, 0));
		JButton Rdown = new RMoveButton("v", new Vector3f(0, -.005f, 0));
		JButton Rforward = new RMoveButton("O", new Vector3f(0, 0, .005f));
		JButton Rbackward = new RMoveButton("X", new Vector3f(0, 0, -.005f));
		RbuttonPanel.add(Rforward);
		RbuttonPanel.add(Rup);
		RbuttonPanel.add(Rleft);
		RbuttonPanel.add(Rright);
		RbuttonPanel.add(Rbackward);
		RbuttonPanel.add(Rdown);
		buttonPanelPanel.add(buttonPanel);
		buttonPanelPanel.add(RbuttonPanel);
		
		//other buttons
		JPanel miscButtons = new JPanel(new GridLayout(4, 1));
		JButton copy = new JButton("copy");
		JButton paste = new JButton("paste");
		JButton delete = new JButton("delete");
		
		copy.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Keyframe current = clip.getKeyFrame(selectedBone, selectedFrame);
				// Only a keyframe at exactly this bone and frame is copied; an empty cell leaves
				// the clipboard unchanged.
				if(current != null) {
					clipBoard = current.copy();
				}
			}
		});
		paste.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if(clipBoard == null) {
					return;
				}
				// Copied again on each paste so pastes do not share one object, then moved to the
				// selected frame.
				Keyframe fr = clipBoard.copy();
				fr.frame = selectedFrame;
				clip.addKeyFrame(selectedBone.getName(), fr);
			}
		});
		delete.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The value returned by removeKeyframe replaces the clipboard.
				clipBoard = clip.removeKeyframe(selectedBone, selectedFrame);
			}
		});
		
		increment = new JTextField("1");
		miscButtons.add(copy);
		miscButtons.add(paste);
		miscButtons.add(delete);
		miscButtons.add(increment);		
		
		sideBar.add(buttonPanelPanel, BorderLayout.CENTER);
		sideBar.add(miscButtons, BorderLayout.EAST);
		sideBar.add(bonePanel, BorderLayout.NORTH);
		
		window.add(sideBar, BorderLayout.WEST);
		
		
		
		// Range 0 to frames-1 matches the column indexes of kfs.
		JSlider slider = new JSlider(0, clip.frames - 1, 0);
		slider.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				System.out.println(clip.getKeyFrame(selectedBone, selectedFrame));
				// Runs while selectedFrame still holds the old frame, so the cell being left is
				// recolored before the new value is read.
				if(clip.getKeyFrame(selectedBone, selectedFrame) != null) {
					kfs[rig.indexOf(selectedBone)][selectedFrame].setBackground(Color.ORANGE);
				}else {
					kfs[rig.indexOf(selectedBone)][selectedFrame].setBackground(Color.WHITE);
				}
				selectedFrame = slider.getValue();
				frameLabel.setText(selectedFrame + "");
				kfs[rig.indexOf(selectedBone)][selectedFrame].setBackground(Color.BLUE);
			}
		});
		
		JButton save = new JButton("save");
		save.setFocusable(false);
		JTextField speed = new JTextField();
		speed.setText("1");
		JButton play = new JButton("play");
		play.setFocusable(false);
		play.addActionListener(new ActionListener() {
			
			// Per-listener state shared between button presses and the playback thread; run is
			// volatile so a second press can stop the loop.
			long start = System.currentTimeMillis();
			
			volatile boolean run = false;
			Thread th;
			
			@Override
			public void actionPerformed(ActionEvent e) {
				if(!run) {
					run = true;
					th = new Thread(()->{
						// The speed field gives seconds for the whole clip, in milliseconds here;
						// text that is not a number keeps one second.
						float dur = 1000;
						try {
							dur = Float.parseFloat(speed.getText()) * 1000;
						}catch (NumberFormatException e1) {
						}
						float sFrame = selectedFrame;
						start = System.currentTimeMillis();
						// Stops at the last frame or when a press clears run.
						while(run && selectedFrame < clip.frames - 1) {
							long time = System.currentTimeMillis();
							// Advances by frames per millisecond times the elapsed time; with 25
							// frames and speed 1, dur is 1000, so 40 ms moves one frame.
							sFrame += ((clip.frames / dur) * (time - start));
							// setValue keeps the value within the slider's range and fires its change
							// listener, which recolors the cell being left and sets selectedFrame.
							slider.setValue((int) sFrame);
							frameLabel.setText(selectedFrame + "");
							start = time;
						}
						// Cleared so the next press starts playback again.
						run = false;
					});
					th.start();
				}else {
					run = false;
				}
				
			}
		});
		
		JTextField filename = new JTextField();
		save.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The typed name gets ".anim" appended.
				AnimationFileManager.save(clip, filename.getText() + ".anim");
			}
		});
		
		bottomPanel.add(frameLabel);
		bottomPanel.add(save);
		bottomPanel.add(filename);
		bottomPanel.add(play);
		bottomPanel.add(speed);	
		sideBar.add(bottomPanel, BorderLayout.SOUTH);
		
		JPanel main = new JPanel(new BorderLayout());
		main.setBackground(Color.WHITE);
		// Cells are added row by row, so kfs[i][j] lines up with bone i and frame j in the grid.
		JPanel keyFrames = new JPanel(new GridLayout(rig.size(), clip.frames, 2, 1));
		for (int i = 0; i < rig.size(); i++) {
			for (int j = 0; j < clip.frames; j++) {
				JPanel panel = new JPanel();
				kfs[i][j] = panel;
				panel.setBackground(Color.WHITE);
				keyFrames.add(panel);
			}	
		}
		
		main.add(keyFrames, BorderLayout.CENTER);
		main.add(slider, BorderLayout.NORTH);
		
		window.add(main, BorderLayout.CENTER);		
		window.setVisible(true);
	}
	
	/**
	 * Nudges the selected bone's position at the current frame and writes the result back as a
	 * keyframe.
	 */
	class MoveButton extends JButton{
		
		
		private static final long serialVersionUID = -7095963969858778124L;
		Vector3f vec;
		
		public MoveButton(String text, Vector3f vec) {
			super(text);
			this.vec = vec;
			this.setFocusable(false);
			addActionListener(new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent e) {
					Keyframe fr = getKeyframe(selectedBone);
					float in = 1;
					try {
						in = Float.parseFloat(increment.getText());
					}catch (NumberFormatException e2) {
					}
					// Combines the sampled keyframe with one carrying only the scaled offset as
					// position; increment 2 on ">" gives an offset of (-.01, 0, 0).
					fr = fr.combine(new Keyframe(selectedFrame, 1, Utils.ScaleVector(vec, in), new Vector3f(0, 0, 0)));
					// Set explicitly so the stored keyframe sits on the selected column whatever
					// combine returns.
					fr.frame = selectedFrame;
					clip.addKeyFrame(selectedBone.getName(), fr);
					// Marks the cell as keyed, which replaces its blue highlight.
					kfs[rig.indexOf(selectedBone)][selectedFrame].setBackground(Color.ORANGE);
				}
			});
		}
	}
	
/**
 * Same as MoveButton, but the scaled offset goes into rotation and position gets a zero vector.
 */
class RMoveButton extends JButton{
		
		
		private static final long serialVersionUID = -7095963969858778124L;
		Vector3f vec;
		
		public RMoveButton(String text, Vector3f vec) {
			super(text);
			this.vec = vec;
			this.setFocusable(false);
			addActionListener(new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent e) {
					Keyframe fr = getKeyframe(selectedBone);
					float in = 1;
					try {
						in = Float.parseFloat(increment.getText());
					}catch (NumberFormatException e2) {
					}
					fr = fr.combine(new Keyframe(selectedFrame, 1, new Vector3f(0, 0, 0), Utils.ScaleVector(vec, in)));
					fr.frame = selectedFrame;
					clip.addKeyFrame(selectedBone.getName(), fr);
					kfs[rig.indexOf(selectedBone)][selectedFrame].setBackground(Color.ORANGE);
				}
			});
		}
	}
}
