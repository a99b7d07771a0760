/* Stand-in for AndEngine (GLES2-AnchorCenter): the buffer manager handed to entities. No GL, no buffers. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
