package app.render;

import app.rendering.PageRenderConfig;

/**
 * Options that control how pages are rendered; FLATTEN and PRINT are the two annotation export
 * modes.
 */
public interface RenderOptions {
	enum AnnotationExportMode {
		FLATTEN,
		PRINT
	}

	/** the render configuration */
	PageRenderConfig getRenderConfig();

	/**
	 * If true, flattened page rendering is enabled.
	 */
	boolean isFlattenEnabled();
}
