/*
 * Writes the list's items as an extended M3U playlist in UTF-8, to a file or to any output stream.
 */
package nostalgia.playlist;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;

import nostalgia.collection.DirectoryCollectionItem;

public class M3UPlaylist extends ArrayList<DirectoryCollectionItem> {
	
	public void save( File file ) throws IOException {
		// Closed here as well, so a failed write does not keep the file open.
		try ( FileOutputStream out = new FileOutputStream( file ) ) {
			save( out );
		}
	}
	
	/**
	 * Each item becomes an #EXTINF line holding duration and title, then its file line, with a
	 * blank line after.
	 */
	public void save( OutputStream out ) throws IOException {
		Writer w = new OutputStreamWriter( out, "UTF8" );
		w.write( "#EXTM3U\n\n" );
		Iterator<DirectoryCollectionItem> ii = this.iterator();
		while( ii.hasNext() ) {
			DirectoryCollectionItem ci = ii.next();
			w.write( "#EXTINF:" );
			w.write( Long.toString( ci.getDuration() ) );
			w.write( "," );
			w.write( ci.getTitle() );
			w.write( "\n" );
			w.write( ci.getFile() );
			w.write( "\n\n" );
		}
		// Closing flushes the writer's buffered text and also closes the given stream.
		w.close();
	}
	
	

}
