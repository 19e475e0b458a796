/*
 * Builds a fixed-size timeline window holding a frame selector, a counter box, a side panel and
 * one tick per clip frame, then starts a background thread that owns all edits and drawing. Edits
 * arrive as IActions through addAction and run in FIFO order before the next redraw; each executed
 * action is pushed onto a history that undo pops. The widget list and the selection are shared
 * between that thread and the Swing listeners and guarded by LOCK. Mouse presses without shift
 * queue a selection clear, and key events go to WidgetKeylistener.
 */
package com.zaltabex.gunmod.client.model.animation.editor2;

import com.zaltabex.gunmod.api.guns.parts.IBone;
import com.zaltabex.gunmod.client.model.animation.AnimClip;
import com.zaltabex.gunmod.client.model.animation.Keyframe;
import com.zaltabex.gunmod.client.model.animation.editor2.action.BasicActions;
import com.zaltabex.gunmod.client.model.animation.editor2.action.IAction;
import com.zaltabex.gunmod.client.model.animation.editor2.listener.WidgetKeylistener;
import com.zaltabex.gunmod.client.model.animation.editor2.widget.BasicWidgets;
import com.zaltabex.gunmod.client.model.animation.editor2.widget.FrameSelector;
import com.zaltabex.gunmod.client.model.animation.editor2.widget.KFWidget;
import com.zaltabex.gunmod.client.model.animation.editor2.widget.Widget;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.Stack;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.swing.JFrame;

import org.lwjgl.util.vector.Vector3f;

public class AnimGui {

	/**
	 * Single monitor for the widget list, selection and action queue; the render thread holds it
	 * while iterating widgets, so adds and removes cannot change the list mid-loop.
	 */
	private static final Boolean LOCK = true;
	
	private final JFrame frame;
	
	private final AnimClip clip;
	
	private List<Widget> widgets = new ArrayList<>();
	
	private List<Widget> selection = new ArrayList<>();
	
	/**
	 * Filled by addAction from input handlers and drained only by the background thread.
	 */
	private Queue<IAction> actions = new ConcurrentLinkedQueue<>();
	
	/**
	 * Executed actions with the most recent on top, which is the one undo reverts first.
	 */
	private Stack<IAction> pastActions = new Stack<>();
	
	/**
	 * Receives each action that undo has reverted.
	 */
	private Stack<IAction> redoStack = new Stack<>();
	
	/**
	 * True between a press and its release on the content pane.
	 */
	public boolean mouseDown = false;
	
	/**
	 * Shown in the counter box and stamped into keyframes built by movePart.
	 */
	public int currentFrame;
	
	public IBone selectedBone = new IBone() {
		@Override
		public String getName() {
			return "test";
		}
	};
	
	public AnimGui(AnimClip clip, int sx, int sy) {
		this.frame = new AnimFrameDisplay();
		this.frame.setSize(sx, sy);
		this.clip = clip;
		this.frame.setLocation(500, 200);
		this.frame.getContentPane().setBackground(Color.GRAY);
		this.frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.frame.setResizable(false);
		this.frame.setVisible(true);
		// Needs the frame to be displayable, so it must follow setVisible.
		this.frame.createBufferStrategy(4);
		FrameSelector selector = new FrameSelector(this, 100, 0, 10, 10, Color.red);
		addWidget(selector);
		BasicWidgets.TextBoxWidget cfCounter = new BasicWidgets.TextBoxWidget(this, 0, 200, 20, 20, Color.GRAY);
		addWidget(cfCounter);
		addWidget(new BasicWidgets.BoxWidget(this, 0, 0, 100, 300, new Color(245, 245, 245)));
		// Ticks are 1 px wide and 9 px apart from x=100; with 25 frames the last one sits at x =
		// 100 + 24*9 = 316.
		for(int i = 0; i < clip.frames; i++) {
			addWidget(new BasicWidgets.BoxWidget(this, 100 + i * 9, 0, 1, 120, Color.black));
		}
		// runs queued actions first, otherwise redraws all widgets
		Thread thr = new Thread(()->{
			while(true) {
				// Each pass runs at most one action and restarts, so every queued action executes
				// before the next redraw.
				if(actions.size() > 0) {
					IAction action = actions.poll();
					action.exec(this);
					// Recorded only after exec returns, so undo never sees an action that has not
					// run.
					pastActions.push(action);
					continue;
				}
				synchronized(LOCK) {
					cfCounter.setText(currentFrame + "");
					for (Widget widget : widgets) {
						widget.update(frame, selection.contains(widget));
					}
				}
				
			}
		});
		frame.getContentPane().addMouseListener(new MouseListener() {
			
			@Override
			public void mouseReleased(MouseEvent e) {
				mouseDown = false;
			}
			
			@Override
			public void mousePressed(MouseEvent e) {
				mouseDown = true;
				// Queued rather than applied directly, so the clear happens on the worker thread
				// in order with the other actions.
				if(!e.isShiftDown()) {
					addAction(new BasicActions.ClearSelection());
				}
			}
			
			@Override
			public void mouseExited(MouseEvent e) {
				
			}
			
			@Override
			public void mouseEntered(MouseEvent e) {
				
			}
			
			@Override
			public void mouseClicked(MouseEvent e) {
				
			}
		});
		frame.getContentPane().addKeyListener(new WidgetKeylistener(this));
		// Started last, after the initial widgets and the listeners are in place.
		thr.start();
	}
	
	public void addWidget(Widget w) {
		// Attached to the frame before it joins the list that the render loop draws.
		w.addToFrame(frame, false);
		synchronized(LOCK) {
			widgets.add(w);
		}
	}
	public void removeWidget(Widget w) {
		w.removeFromFrame(frame);
		synchronized(LOCK) {
			widgets.remove(w);
		}
		
	}
	public void addKeyFrame(IBone bone, Keyframe fr) {
		// Routed through the queue so the keyframe is added on the worker thread and can be
		// undone.
		addAction(new BasicActions.AddKF(clip, bone, fr));
	}
	
	public void movePart(IBone bone, Vector3f newPos, Vector3f newRot) {
		// Keyframe sits at currentFrame and carries the given position and rotation.
		Keyframe keyframe = new Keyframe(currentFrame, 1, newPos, newRot);
		addKeyFrame(bone, keyframe);
	}
	
	public void clearSelection() {
		synchronized(LOCK) {
			selection.clear();
		}
	}
	
	public void selectWidget(Widget w) {
		synchronized(LOCK) {
			// Skips duplicates, so one deSelect always fully clears a widget.
			if(!selection.contains(w)) {
				selection.add(w);
			}
		}
	}
	
	public void addAction(IAction action) {
		synchronized(LOCK) {
			actions.add(action);
		}
	}

	public void deSelect(Widget widget) {
		synchronized(LOCK) {
			if(selection.contains(widget)) {
				selection.remove(widget);
			}
		}
	}
	
	public List<Widget> getSelection(){
		// Returns the live list, not a snapshot.
		return selection;
	}

	public void undo() {
		IAction action = pastActions.pop();
		// Reverts the newest executed action and keeps it on the redo stack.
		action.undo(this);
		redoStack.add(action);
	}

	public void removeKFWidget(Keyframe old) {
		Widget toRemove = null;
		synchronized(LOCK) {
			for (Widget w : widgets) {
				// Matches by identity, so only the exact Keyframe object counts; if several
				// widgets match, the last one found is removed.
				if(w instanceof KFWidget && ((KFWidget) w).kframe == old) {
					toRemove = w;
				}
			}
		}
		// Removed after the loop, because removing inside the for-each would change the list being
		// iterated.
		if(toRemove != null) {
			removeWidget(toRemove);
		}
		
	}

	public List<Widget> getWidgets() {
		// Returns the live list that the render thread iterates under LOCK.
		return widgets;
	}
}
