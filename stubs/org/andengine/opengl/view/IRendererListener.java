/* Stand-in for AndEngine (GLES2-AnchorCenter): told when the surface exists (there is no GL surface here:
 * the RenderSurfaceView reports once after its first layout). */
package org.andengine.opengl.view;

public interface IRendererListener {
	void onSurfaceCreated();
}
