package app.error;

import com.fasterxml.jackson.core.JsonLocation;
import com.fasterxml.jackson.core.JsonParseException;

import java.io.File;

public final class LocatedException extends Exception {

	public static void appendLocation(StringBuilder sb, JsonLocation loc) {
		Object src = loc.getSourceRef();

		// The path and ": " prefix appear only when getSourceRef() is a File.
		if(src instanceof File) {
			sb.append(((File)src).getPath()).append(": ");
		}

		sb.append(loc.getLineNr()).append('.').append(loc.getColumnNr());
	}

	public static final class PathNode {
		
		public final String segment;
		
		public final PathNode next;

		public PathNode(String segment, PathNode next) {
			this.segment = segment;
			this.next = next;
		}
	}

	public final String detail;

	public final JsonLocation location;

	private PathNode path;
	
	public LocatedException(String detail, JsonLocation location) {
		this.detail = detail;
		this.location = location;
		this.path = null;
	}
	
	public static LocatedException fromParseException(JsonParseException e) {
		String message = e.getMessage();
		// Jackson's trailing source description is cut off. If the marker is absent, the whole
		// message is kept.
		int colonIndex = message.lastIndexOf(" at [Source");

		if(colonIndex >= 0) {
			message = message.substring(0, colonIndex);
		}

		return new LocatedException(message, e.getLocation());
	}

	public LocatedException addPathSegment(String segment) {
		// Each segment is wrapped in double quotes and becomes the new head of the chain.
		this.path = new PathNode('\"' + segment + '\"', this.path);
		return this;
	}

	@Override
	public String getMessage() {
		StringBuilder sb = new StringBuilder();
		LocatedException.appendLocation(sb, this.location);
		sb.append(": ");

		if(path != null) {
			PathNode node = path;

			// Segments are joined with dots, and none is placed after the last one.
			do {
				sb.append(node.segment);
				node = node.next;

				if(node != null) {
					sb.append('.');
				}
			} while(node != null);

			sb.append(": ");
		}

		sb.append(detail);
		return sb.toString();
	}
}
