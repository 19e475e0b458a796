/*
 * Swing frame that both editors display through; painting defers entirely to JFrame, and the
 * constructor runs init.
 */
package com.zaltabex.gunmod.client.model.animation.editor2;

import java.awt.Graphics;

import javax.swing.JFrame;

public class AnimFrameDisplay extends JFrame{

	private static final long serialVersionUID = 4190813120524328259L;
	AnimGui gui;

	public AnimFrameDisplay() {
		init();
	}
	
	@Override
	public void paint(Graphics g) {
		super.paint(g);
		
	}

	public void init() {
		
	}
	
	
}
