// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer), which no registry serves: the
// type of the page-number handle a PDFView may be given.
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
