package zip.unzip.file.reader;

import static android.content.ContentValues.TAG;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Queue;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import zip.unzip.file.reader.databinding.ChoiceLayoutBinding;
import zip.unzip.file.reader.databinding.DeleteLayoutBinding;
import zip.unzip.file.reader.databinding.ExecuteLayoutBinding;
import zip.unzip.file.reader.databinding.FileLayoutBinding;
import zip.unzip.file.reader.databinding.FormatDialogBinding;
import zip.unzip.file.reader.databinding.LoadingLayoutBinding;
import zip.unzip.file.reader.databinding.PasswordLayoutBinding;
import zip.unzip.file.reader.databinding.RenameLayoutBinding;
import zip.unzip.file.reader.databinding.SaveLayoutBinding;

/**
 * Rows come from filteredFileList, while fileList is the unfiltered source that getFilter
 * searches. The selection, the pending source of a copy or move, and the compress or extract
 * parameters are all instance fields, so whatever the latest dialog or menu item stored is what
 * the next background task reads.
 */
public class FilesRecyclerAdapter extends RecyclerView.Adapter<FilesRecyclerAdapter.ViewHolder> implements Filterable {

    /**
     * Unfiltered rows, as passed in; getFilter searches it and an empty query restores it. The
     * constructor also makes it the very object behind filteredFileList, so until a non-empty
     * filter swaps in a new list, updateList, renameFile and deleteFile change this list too.
     */
    private List<File> fileList;
    /**
     * Rows actually shown. getItemCount, onBindViewHolder and every click handler index into it,
     * and the positions from getAdapterPosition refer to this list, not to fileList.
     */
    private List<File> filteredFileList;
    /**
     * Files ticked in selection mode, compared with File.equals, which compares paths.
     * compressMultipleFiles archives them and CopyOrMoveCommand pastes them; a single-row copy or
     * move clears it so that the paste falls back to inputFile.
     */
    private List<File> tempFileList;
    /**
     * Holds the row menu most recently opened; each click of an options button builds a new one.
     */
    private PopupMenu popupMenu;
    /**
     * Target of the next single-item compress, extract or paste. A row tap or menu item sets it
     * before the dialog chain or task that reads it, and it is left in place afterwards.
     */
    private File inputFile;
    /**
     * Folder most recently passed to updateList, as an absolute File; a paste writes into it and
     * goBack returns it. It stays null until updateList or goBack sets it.
     */
    private File currentDirectory;
    /**
     * Dialog state for compress and extract. format is the extension picked in selectFormat, such
     * as ".zip". fileName holds the typed base name until compressFile, compressMultipleFiles or
     * extractFile replace it with the full output path. choice is "normal", "protected", or "" for
     * extract. password keeps its last value after a task. errorMessage is "" after success or the
     * exception text after failure, and each onPostExecute picks its toast from it.
     */
    private String format = "", fileName = "", choice = "", password = "", errorMessage = "";
    /**
     * Set by the copy and move entry points, each of which clears the other. A paste does not set
     * them back to false, and while either is true onBindViewHolder also applies the
     * extension-based icon rules.
     */
    private boolean copy = false, move = false;
    /**
     * Name of the last row bound or of the last row whose directory-mode popup was opened. It is
     * only logged.
     */
    private String lastRowName = "";
    /**
     * adDialog is the loading dialog shown while an ad is awaited, extractDialog the extract
     * confirmation, and executeDialog the progress dialog each AsyncTask shows in onPreExecute and
     * dismisses in onPostExecute. Only one executeDialog is held, so the field points at the
     * dialog of the task started last.
     */
    private AlertDialog adDialog, extractDialog,executeDialog;
    /**
     * Mode string from the caller. The values the code tests are "audio", "images", "videos",
     * "doc", "xls", "ppt", "pdf", "txt", "directory", "zip" and "unzip"; it is also passed back as
     * the "status" extra when a deletion restarts FilesActivity.
     */
    private String status;
    private AlertDialog.Builder adDialogBuilder;
    private LoadingLayoutBinding loadingLayoutBinding;
    /**
     * The application object cast to InterstitialAdLoader in the constructor; the compress and
     * extract tasks call interstitialSetup on it to request another ad.
     */
    private InterstitialAdLoader loader;
    /**
     * Adapter positions of ticked rows, in tick order. Each is stored as an Integer, so unticking
     * removes it by value.
     */
    public List<Integer> positionsToDelete;
    /**
     * Number of ticked rows. It is static, so all adapters of this class share it, and
     * selectMultipleItems(true) resets it to 0.
     */
    public static int SelectCounter=0;

    /**
     * True while rows show tick boxes instead of option buttons. It also routes work:
     * CompressCommand uses compressMultipleFiles when it is true, and CopyOrMoveCommand pastes
     * tempFileList when it is true, after pasteFile has set it from the selection.
     */
    public boolean multiple;

    /**
     * Ticked files in tick order. deleteSelectedFiles deletes them one by one, and
     * deleteSelectedFile compares each loop index with this list's size.
     */
    public List<File> filesToDelete;

    /**
     * Receives "empty" or "NotEmpty" each time a filter result is published.
     */
    private FileNotFound fileNotFound;

    /**
     * The context has to be a FilesActivity for copy and move, which cast it, and an Activity for
     * the delete paths that call finish. Its application object has to be an InterstitialAdLoader,
     * or the cast below throws. Both list fields start as the caller's list object, not a copy.
     */
    public FilesRecyclerAdapter(List<File> fileList, Context context, String status,FileNotFound fileNotFound) {
        this.fileList = fileList;
        this.filteredFileList = fileList;
        this.context = context;
        this.status = status;
        tempFileList = new ArrayList<>();
        filesToDelete = new ArrayList<>();
        positionsToDelete = new ArrayList<>();
        loader = (InterstitialAdLoader) context.getApplicationContext();
        this.fileNotFound = fileNotFound;
    }

    /**
     * Used for inflating dialogs, Glide loads, toasts, starting activities and finding the storage
     * paths.
     */
    private Context context;


    /**
     * Each row is a FileLayoutBinding. Click listeners are attached once in the ViewHolder
     * constructor, and onBindViewHolder only sets content.
     */
    @NonNull
    @Override
    public FilesRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        FileLayoutBinding binding = FileLayoutBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new ViewHolder(binding);
    }

    /**
     * Sets the row's buttons for the current mode, then its name, size and icon. Row views are
     * reused, so every branch has to set whatever it shows; the reset just before the status
     * branches covers rows that no branch matches. Any exception, such as an index past the end of
     * a list that changed, is printed and leaves the row as far as it got.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull FilesRecyclerAdapter.ViewHolder viewHolder, final int position) {
        try {
            // Outside selection mode the options button shows and the tick box hides. In selection
            // mode the tick box shows, except when FilesActivity.bottomnavchecker is true and
            // FilesActivity.listchecker is false, which hides both buttons.
            if (multiple) {
                if (FilesActivity.bottomnavchecker) {
                    if (FilesActivity.listchecker)
                    {
                        Log.d(TAG, "onBindViewHolder: ifpart");
                        viewHolder.fileLayoutBinding.fileoptionsButtonID.setVisibility(View.GONE);
                        viewHolder.fileLayoutBinding.fileselectButtonID.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        Log.d(TAG, "onBindViewHolder: elsepart");
                        viewHolder.fileLayoutBinding.fileoptionsButtonID.setVisibility(View.GONE);
                        viewHolder.fileLayoutBinding.fileselectButtonID.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.fileLayoutBinding.fileoptionsButtonID.setVisibility(View.GONE);
                    viewHolder.fileLayoutBinding.fileselectButtonID.setVisibility(View.VISIBLE);
                }

            } else {
                viewHolder.fileLayoutBinding.fileoptionsButtonID.setVisibility(View.VISIBLE);
                viewHolder.fileLayoutBinding.fileselectButtonID.setVisibility(View.GONE);
            }
            // A reused row view first gets this file's name and size and loses its old icon, so a
            // file of a type that no branch below knows shows no other row's name, size or icon.
            Glide.with(context).clear(viewHolder.fileLayoutBinding.fileiconImageviewID);
            viewHolder.fileLayoutBinding.fileiconImageviewID.setImageDrawable(null);
            viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());
            viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
            // Its box is ticked only while this row's file is in the selection.
            viewHolder.fileLayoutBinding.fileselectButtonID.setChecked(tempFileList.contains(filteredFileList.get(position)));
            // Category modes give every row one fixed icon, except images and videos, where Glide
            // loads a preview from the file itself. The name and size are set again exactly as in
            // the reset above.
            if (status.equals("audio"))
            {
                viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                viewHolder.fileLayoutBinding.fileiconImageviewID.setImageResource(R.drawable.audio_button);
                viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());
                viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
            }
            else if (status.equals("images"))
            {
                viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                // Glide loads asynchronously into the ImageView. The clear above cancels any load
                // still pending for the file this view showed before, so an old image cannot land
                // on this row.
                Glide.with(context).load(Uri.fromFile(filteredFileList.get(position))).into(viewHolder.fileLayoutBinding.fileiconImageviewID);
                viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());
                viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
            }
            else if (status.equals("videos"))
            {
                viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                // The same Glide load as in images mode, with a video file as the source.
                Glide.with(context).load(Uri.fromFile(filteredFileList.get(position))).into(viewHolder.fileLayoutBinding.fileiconImageviewID);
                viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());
                viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
            }
            else if (status.equals("doc"))
            {
                viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                viewHolder.fileLayoutBinding.fileiconImageviewID.setImageResource(R.drawable.ic_docicon);
                viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());
                viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
            }
            else if (status.equals("xls"))
            {
                viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                viewHolder.fileLayoutBinding.fileiconImageviewID.setImageResource(R.drawable.xlsicon);
                viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());
                viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
            }
            else if (status.equals("ppt"))
            {
                viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                viewHolder.fileLayoutBinding.fileiconImageviewID.setImageResource(R.drawable.ppticon);
                viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());
                viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
            }
            else if (status.equals("pdf"))
            {
                viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                viewHolder.fileLayoutBinding.fileiconImageviewID.setImageResource(R.drawable.ic_pdficon);
                viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());
                viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
            }
            else if (status.equals("txt"))
            {
                viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                viewHolder.fileLayoutBinding.fileiconImageviewID.setImageResource(R.drawable.textfileicon);
                viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());
                viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
            }
            else if (status.equals("directory")) {
                // Icons are chosen by exact, case-sensitive suffix. A name that matches no branch
                // and is not a folder keeps the name and size set above, with no icon.
                if (filteredFileList.get(position).getName().endsWith(".mp3")
                        || filteredFileList.get(position).getName().endsWith(".m4a")
                        || filteredFileList.get(position).getName().endsWith(".flac")
                        || filteredFileList.get(position).getName().endsWith(".wav")
                        || filteredFileList.get(position).getName().endsWith(".aac")
                        || filteredFileList.get(position).getName().endsWith(".amr")
                        || filteredFileList.get(position).getName().endsWith(".pcm")
                        || filteredFileList.get(position).getName().endsWith(".aiff")
                        || filteredFileList.get(position).getName().endsWith(".ogg")
                        || filteredFileList.get(position).getName().endsWith(".wma")
                        || filteredFileList.get(position).getName().endsWith(".alac")
                        || filteredFileList.get(position).getName().endsWith(".dsd")
                        || filteredFileList.get(position).getName().endsWith(".mqa")
                ) {
                    viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                    viewHolder.fileLayoutBinding.fileiconImageviewID.setImageResource(R.drawable.audio_button);

                    viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());

                    viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
                } else if (filteredFileList.get(position).getName().endsWith(".jpg")
                        || filteredFileList.get(position).getName().endsWith(".jpeg")
                        || filteredFileList.get(position).getName().endsWith(".jpe")
                        || filteredFileList.get(position).getName().endsWith(".jif")
                        || filteredFileList.get(position).getName().endsWith(".jfif")
                        || filteredFileList.get(position).getName().endsWith(".jfi")
                        || filteredFileList.get(position).getName().endsWith(".png")
                        || filteredFileList.get(position).getName().endsWith(".gif")
                        || filteredFileList.get(position).getName().endsWith(".webp")
                        || filteredFileList.get(position).getName().endsWith(".tiff")
                        || filteredFileList.get(position).getName().endsWith(".tif")
                        || filteredFileList.get(position).getName().endsWith(".psd")
                        || filteredFileList.get(position).getName().endsWith(".raw")
                        || filteredFileList.get(position).getName().endsWith(".arw")
                        || filteredFileList.get(position).getName().endsWith(".cr2")
                        || filteredFileList.get(position).getName().endsWith(".nrw")
                        || filteredFileList.get(position).getName().endsWith(".k25")
                        || filteredFileList.get(position).getName().endsWith(".bmp")
                        || filteredFileList.get(position).getName().endsWith(".dib")
                        || filteredFileList.get(position).getName().endsWith(".heif")
                        || filteredFileList.get(position).getName().endsWith(".heic")
                        || filteredFileList.get(position).getName().endsWith(".ind")
                        || filteredFileList.get(position).getName().endsWith(".indd")
                        || filteredFileList.get(position).getName().endsWith(".indt")
                        || filteredFileList.get(position).getName().endsWith(".jp2")
                        || filteredFileList.get(position).getName().endsWith(".j2k")
                        || filteredFileList.get(position).getName().endsWith(".jpf")
                        || filteredFileList.get(position).getName().endsWith(".jpx")
                        || filteredFileList.get(position).getName().endsWith(".jpm")
                        || filteredFileList.get(position).getName().endsWith(".mj2")
                        || filteredFileList.get(position).getName().endsWith(".svg")
                        || filteredFileList.get(position).getName().endsWith(".svgz")
                        || filteredFileList.get(position).getName().endsWith(".ai")
                        || filteredFileList.get(position).getName().endsWith(".eps")
                ) {
                    viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                    Glide.with(context)
                            .load(Uri.fromFile(filteredFileList.get(position)))
                            .into(viewHolder.fileLayoutBinding.fileiconImageviewID);
                    viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());
                    viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
                } else if (filteredFileList.get(position).getName().endsWith(".webm")
                        || filteredFileList.get(position).getName().endsWith(".mpg")
                        || filteredFileList.get(position).getName().endsWith(".mp2")
                        || filteredFileList.get(position).getName().endsWith(".mpeg")
                        || filteredFileList.get(position).getName().endsWith(".mpe")
                        || filteredFileList.get(position).getName().endsWith(".mpv")
                        || filteredFileList.get(position).getName().endsWith(".m4p")
                        || filteredFileList.get(position).getName().endsWith(".m4v")
                        || filteredFileList.get(position).getName().endsWith(".avi")
                        || filteredFileList.get(position).getName().endsWith(".wmv")
                        || filteredFileList.get(position).getName().endsWith(".mov")
                        || filteredFileList.get(position).getName().endsWith(".qt")
                        || filteredFileList.get(position).getName().endsWith(".flv")
                        || filteredFileList.get(position).getName().endsWith(".swf")
                        || filteredFileList.get(position).getName().endsWith(".avchd")
                        || filteredFileList.get(position).getName().endsWith(".mp4")
                ) {
                    viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                    Glide.with(context)
                            .load(Uri.fromFile(filteredFileList.get(position)))
                            .into(viewHolder.fileLayoutBinding.fileiconImageviewID);
                    viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());
                    viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
                } else if (filteredFileList.get(position).getName().endsWith(".doc")
                        || filteredFileList.get(position).getName().endsWith(".docx")) {
                    viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                    viewHolder.fileLayoutBinding.fileiconImageviewID.setImageResource(R.drawable.ic_docicon);
                    viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());
                    viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
                } else if (filteredFileList.get(position).getName().endsWith(".xls")
                        || filteredFileList.get(position).getName().endsWith(".xlsx")) {
                    viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#FFFFFF"));

                    viewHolder.fileLayoutBinding.fileiconImageviewID.setImageResource(R.drawable.xlsicon);

                    viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());

                    viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
                } else if (filteredFileList.get(position).getName().endsWith(".ppt")
                        || filteredFileList.get(position).getName().endsWith(".pptx")
                ) {
                    viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#FFFFFF"));

                    viewHolder.fileLayoutBinding.fileiconImageviewID.setImageResource(R.drawable.ppticon);

                    viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());

                    viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
                } else if (filteredFileList.get(position).getName().endsWith(".pdf")) {
                    viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#FFFFFF"));

                    viewHolder.fileLayoutBinding.fileiconImageviewID.setImageResource(R.drawable.ic_pdficon);

                    viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());

                    viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
                } else if (filteredFileList.get(position).getName().endsWith(".txt")) {
                    viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#FFFFFF"));

                    viewHolder.fileLayoutBinding.fileiconImageviewID.setImageResource(R.drawable.textfileicon);

                    viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());

                    viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
                } else if (filteredFileList.get(position).getName().endsWith(".zip")) {
                    viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#ffffff"));
                    viewHolder.fileLayoutBinding.fileiconImageviewID.setImageResource(R.drawable.zipicon);
                    viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());
                    viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
                } else if (filteredFileList.get(position).getName().endsWith(".7z")) {
                    viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#ffffff"));
                    viewHolder.fileLayoutBinding.fileiconImageviewID.setImageResource(R.drawable.sevenz);
                    viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());
                    viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
                } else if (filteredFileList.get(position).getName().endsWith(".rar")) {
                    viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#ffffff"));
                    viewHolder.fileLayoutBinding.fileiconImageviewID.setImageResource(R.drawable.rar);
                    viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());
                    viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
                } else if (filteredFileList.get(position).getName().endsWith(".tar")) {
                    viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#ffffff"));
                    viewHolder.fileLayoutBinding.fileiconImageviewID.setImageResource(R.drawable.tar);
                    viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());
                    viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
                } else if (filteredFileList.get(position).isDirectory()) {
                    viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#ffffff"));
                    viewHolder.fileLayoutBinding.fileiconImageviewID.setImageResource(R.drawable.directoryicon);
                    viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());
                    viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(folderSize(filteredFileList.get(position))));
                }
                lastRowName = filteredFileList.get(position).getName() ;
                Log.d(TAG, "onBindViewHolder: "+lastRowName);
            } else if (status.equals("zip")) {
                viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#ffffff"));
                if (filteredFileList.get(position).getName().endsWith(".zip")) {
                    viewHolder.fileLayoutBinding.fileiconImageviewID.setImageResource(R.drawable.zipicon);
                    viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());
                    viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
                } else if (filteredFileList.get(position).getName().endsWith(".7z")) {
                    viewHolder.fileLayoutBinding.fileiconImageviewID.setImageResource(R.drawable.sevenz);
                    viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());
                    viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
                } else if (filteredFileList.get(position).getName().endsWith(".rar")) {
                    viewHolder.fileLayoutBinding.fileiconImageviewID.setImageResource(R.drawable.rar);
                    viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());
                    viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
                } else if (filteredFileList.get(position).getName().endsWith(".tar")) {
                    viewHolder.fileLayoutBinding.fileiconImageviewID.setImageResource(R.drawable.tar);
                    viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());
                    viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
                }
            } else if (status.equals("unzip")) {

                if (filteredFileList.get(position).getName().endsWith(".mp3")
                        || filteredFileList.get(position).getName().endsWith(".m4a")
                        || filteredFileList.get(position).getName().endsWith(".flac")
                        || filteredFileList.get(position).getName().endsWith(".wav")
                        || filteredFileList.get(position).getName().endsWith(".aac")
                        || filteredFileList.get(position).getName().endsWith(".amr")
                        || filteredFileList.get(position).getName().endsWith(".pcm")
                        || filteredFileList.get(position).getName().endsWith(".aiff")
                        || filteredFileList.get(position).getName().endsWith(".ogg")
                        || filteredFileList.get(position).getName().endsWith(".wma")
                        || filteredFileList.get(position).getName().endsWith(".alac")
                        || filteredFileList.get(position).getName().endsWith(".dsd")
                        || filteredFileList.get(position).getName().endsWith(".mqa")
                ) {
                    viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                    viewHolder.fileLayoutBinding.fileiconImageviewID.setImageResource(R.drawable.audio_button);

                    viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());

                    viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
                } else if (filteredFileList.get(position).getName().endsWith(".jpg")
                        || filteredFileList.get(position).getName().endsWith(".jpeg")
                        || filteredFileList.get(position).getName().endsWith(".jpe")
                        || filteredFileList.get(position).getName().endsWith(".jif")
                        || filteredFileList.get(position).getName().endsWith(".jfif")
                        || filteredFileList.get(position).getName().endsWith(".jfi")
                        || filteredFileList.get(position).getName().endsWith(".png")
                        || filteredFileList.get(position).getName().endsWith(".gif")
                        || filteredFileList.get(position).getName().endsWith(".webp")
                        || filteredFileList.get(position).getName().endsWith(".tiff")
                        || filteredFileList.get(position).getName().endsWith(".tif")
                        || filteredFileList.get(position).getName().endsWith(".psd")
                        || filteredFileList.get(position).getName().endsWith(".raw")
                        || filteredFileList.get(position).getName().endsWith(".arw")
                        || filteredFileList.get(position).getName().endsWith(".cr2")
                        || filteredFileList.get(position).getName().endsWith(".nrw")
                        || filteredFileList.get(position).getName().endsWith(".k25")
                        || filteredFileList.get(position).getName().endsWith(".bmp")
                        || filteredFileList.get(position).getName().endsWith(".dib")
                        || filteredFileList.get(position).getName().endsWith(".heif")
                        || filteredFileList.get(position).getName().endsWith(".heic")
                        || filteredFileList.get(position).getName().endsWith(".ind")
                        || filteredFileList.get(position).getName().endsWith(".indd")
                        || filteredFileList.get(position).getName().endsWith(".indt")
                        || filteredFileList.get(position).getName().endsWith(".jp2")
                        || filteredFileList.get(position).getName().endsWith(".j2k")
                        || filteredFileList.get(position).getName().endsWith(".jpf")
                        || filteredFileList.get(position).getName().endsWith(".jpx")
                        || filteredFileList.get(position).getName().endsWith(".jpm")
                        || filteredFileList.get(position).getName().endsWith(".mj2")
                        || filteredFileList.get(position).getName().endsWith(".svg")
                        || filteredFileList.get(position).getName().endsWith(".svgz")
                        || filteredFileList.get(position).getName().endsWith(".ai")
                        || filteredFileList.get(position).getName().endsWith(".eps")
                ) {
                    viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#ffffff"));
                    Glide.with(context)
                            .load(Uri.fromFile(filteredFileList.get(position)))
                            .into(viewHolder.fileLayoutBinding.fileiconImageviewID);
                    viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());
                    viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
                } else if (filteredFileList.get(position).getName().endsWith(".webm")
                        || filteredFileList.get(position).getName().endsWith(".mpg")
                        || filteredFileList.get(position).getName().endsWith(".mp2")
                        || filteredFileList.get(position).getName().endsWith(".mpeg")
                        || filteredFileList.get(position).getName().endsWith(".mpe")
                        || filteredFileList.get(position).getName().endsWith(".mpv")
                        || filteredFileList.get(position).getName().endsWith(".m4p")
                        || filteredFileList.get(position).getName().endsWith(".m4v")
                        || filteredFileList.get(position).getName().endsWith(".avi")
                        || filteredFileList.get(position).getName().endsWith(".wmv")
                        || filteredFileList.get(position).getName().endsWith(".mov")
                        || filteredFileList.get(position).getName().endsWith(".qt")
                        || filteredFileList.get(position).getName().endsWith(".flv")
                        || filteredFileList.get(position).getName().endsWith(".swf")
                        || filteredFileList.get(position).getName().endsWith(".avchd")
                        || filteredFileList.get(position).getName().endsWith(".mp4")
                ) {
                    viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#ffffff"));
                    Glide.with(context)
                            .load(Uri.fromFile(filteredFileList.get(position)))
                            .into(viewHolder.fileLayoutBinding.fileiconImageviewID);
                    viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());
                    viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
                } else if (filteredFileList.get(position).getName().endsWith(".doc")
                        || filteredFileList.get(position).getName().endsWith(".docx")) {
                    viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                    viewHolder.fileLayoutBinding.fileiconImageviewID.setImageResource(R.drawable.ic_docicon);
                    viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());
                    viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
                } else if (filteredFileList.get(position).getName().endsWith(".xls")
                        || filteredFileList.get(position).getName().endsWith(".xlsx")) {
                    viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#FFFFFF"));

                    viewHolder.fileLayoutBinding.fileiconImageviewID.setImageResource(R.drawable.xlsicon);

                    viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());

                    viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
                } else if (filteredFileList.get(position).getName().endsWith(".ppt")
                        || filteredFileList.get(position).getName().endsWith(".pptx")
                ) {
                    viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#FFFFFF"));

                    viewHolder.fileLayoutBinding.fileiconImageviewID.setImageResource(R.drawable.ppticon);

                    viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());

                    viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
                } else if (filteredFileList.get(position).getName().endsWith(".pdf")) {
                    viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#FFFFFF"));

                    viewHolder.fileLayoutBinding.fileiconImageviewID.setImageResource(R.drawable.ic_pdficon);

                    viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());

                    viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
                } else if (filteredFileList.get(position).getName().endsWith(".txt")) {
                    viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#FFFFFF"));

                    viewHolder.fileLayoutBinding.fileiconImageviewID.setImageResource(R.drawable.textfileicon);

                    viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());

                    viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
                } else if (filteredFileList.get(position).getName().endsWith(".zip") || filteredFileList.get(position).getName().endsWith(".7z")
                        || filteredFileList.get(position).getName().endsWith(".rar") || filteredFileList.get(position).getName().endsWith(".tar")) {
                    viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                    // Picks among four icons with the same suffix tests as the condition. "b.rar"
                    // fails ".zip" and ".7z", matches ".rar" and gets the rar icon; only a ".tar"
                    // name reaches the last choice.
                    viewHolder.fileLayoutBinding.fileiconImageviewID.setImageResource(filteredFileList.get(position).getName().endsWith(".zip") ? R.drawable.zipicon
                            : filteredFileList.get(position).getName().endsWith(".7z") ? R.drawable.sevenz
                            : filteredFileList.get(position).getName().endsWith(".rar") ? R.drawable.rar : R.drawable.tar);
                    viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());
                    viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
                } else if (filteredFileList.get(position).isDirectory()) {
                    viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#FFFFFF"));

                    viewHolder.fileLayoutBinding.fileiconImageviewID.setImageResource(R.drawable.directoryicon);

                    viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());

                    viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(folderSize(filteredFileList.get(position))));
                }
            }
            // Runs after the status branch while a copy or move is pending, so during paste
            // browsing a row is iconed by its suffix in any mode. In a category mode the fixed
            // icon is replaced whenever a suffix here matches, and a folder gets the folder icon
            // and its total size.
            if (copy || move) {
                if (filteredFileList.get(position).getName().endsWith(".mp3")
                        || filteredFileList.get(position).getName().endsWith(".m4a")
                        || filteredFileList.get(position).getName().endsWith(".flac")
                        || filteredFileList.get(position).getName().endsWith(".wav")
                        || filteredFileList.get(position).getName().endsWith(".aac")
                        || filteredFileList.get(position).getName().endsWith(".amr")
                        || filteredFileList.get(position).getName().endsWith(".pcm")
                        || filteredFileList.get(position).getName().endsWith(".aiff")
                        || filteredFileList.get(position).getName().endsWith(".ogg")
                        || filteredFileList.get(position).getName().endsWith(".wma")
                        || filteredFileList.get(position).getName().endsWith(".alac")
                        || filteredFileList.get(position).getName().endsWith(".dsd")
                        || filteredFileList.get(position).getName().endsWith(".mqa")
                ) {
                    viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                    viewHolder.fileLayoutBinding.fileiconImageviewID.setImageResource(R.drawable.audio_button);

                    viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());

                    viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
                } else if (filteredFileList.get(position).getName().endsWith(".jpg")
                        || filteredFileList.get(position).getName().endsWith(".jpeg")
                        || filteredFileList.get(position).getName().endsWith(".jpe")
                        || filteredFileList.get(position).getName().endsWith(".jif")
                        || filteredFileList.get(position).getName().endsWith(".jfif")
                        || filteredFileList.get(position).getName().endsWith(".jfi")
                        || filteredFileList.get(position).getName().endsWith(".png")
                        || filteredFileList.get(position).getName().endsWith(".gif")
                        || filteredFileList.get(position).getName().endsWith(".webp")
                        || filteredFileList.get(position).getName().endsWith(".tiff")
                        || filteredFileList.get(position).getName().endsWith(".tif")
                        || filteredFileList.get(position).getName().endsWith(".psd")
                        || filteredFileList.get(position).getName().endsWith(".raw")
                        || filteredFileList.get(position).getName().endsWith(".arw")
                        || filteredFileList.get(position).getName().endsWith(".cr2")
                        || filteredFileList.get(position).getName().endsWith(".nrw")
                        || filteredFileList.get(position).getName().endsWith(".k25")
                        || filteredFileList.get(position).getName().endsWith(".bmp")
                        || filteredFileList.get(position).getName().endsWith(".dib")
                        || filteredFileList.get(position).getName().endsWith(".heif")
                        || filteredFileList.get(position).getName().endsWith(".heic")
                        || filteredFileList.get(position).getName().endsWith(".ind")
                        || filteredFileList.get(position).getName().endsWith(".indd")
                        || filteredFileList.get(position).getName().endsWith(".indt")
                        || filteredFileList.get(position).getName().endsWith(".jp2")
                        || filteredFileList.get(position).getName().endsWith(".j2k")
                        || filteredFileList.get(position).getName().endsWith(".jpf")
                        || filteredFileList.get(position).getName().endsWith(".jpx")
                        || filteredFileList.get(position).getName().endsWith(".jpm")
                        || filteredFileList.get(position).getName().endsWith(".mj2")
                        || filteredFileList.get(position).getName().endsWith(".svg")
                        || filteredFileList.get(position).getName().endsWith(".svgz")
                        || filteredFileList.get(position).getName().endsWith(".ai")
                        || filteredFileList.get(position).getName().endsWith(".eps")
                ) {
                    viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#ffffff"));
                    Glide.with(context)
                            .load(Uri.fromFile(filteredFileList.get(position)))
                            .into(viewHolder.fileLayoutBinding.fileiconImageviewID);
                    viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());
                    viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
                } else if (filteredFileList.get(position).getName().endsWith(".webm")
                        || filteredFileList.get(position).getName().endsWith(".mpg")
                        || filteredFileList.get(position).getName().endsWith(".mp2")
                        || filteredFileList.get(position).getName().endsWith(".mpeg")
                        || filteredFileList.get(position).getName().endsWith(".mpe")
                        || filteredFileList.get(position).getName().endsWith(".mpv")
                        || filteredFileList.get(position).getName().endsWith(".m4p")
                        || filteredFileList.get(position).getName().endsWith(".m4v")
                        || filteredFileList.get(position).getName().endsWith(".avi")
                        || filteredFileList.get(position).getName().endsWith(".wmv")
                        || filteredFileList.get(position).getName().endsWith(".mov")
                        || filteredFileList.get(position).getName().endsWith(".qt")
                        || filteredFileList.get(position).getName().endsWith(".flv")
                        || filteredFileList.get(position).getName().endsWith(".swf")
                        || filteredFileList.get(position).getName().endsWith(".avchd")
                        || filteredFileList.get(position).getName().endsWith(".mp4")
                ) {
                    viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#ffffff"));
                    Glide.with(context)
                            .load(Uri.fromFile(filteredFileList.get(position)))
                            .into(viewHolder.fileLayoutBinding.fileiconImageviewID);
                    viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());
                    viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
                } else if (filteredFileList.get(position).getName().endsWith(".doc")
                        || filteredFileList.get(position).getName().endsWith(".docx")) {
                    viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                    viewHolder.fileLayoutBinding.fileiconImageviewID.setImageResource(R.drawable.ic_docicon);
                    viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());
                    viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
                } else if (filteredFileList.get(position).getName().endsWith(".xls")
                        || filteredFileList.get(position).getName().endsWith(".xlsx")) {
                    viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#FFFFFF"));

                    viewHolder.fileLayoutBinding.fileiconImageviewID.setImageResource(R.drawable.xlsicon);

                    viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());

                    viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
                } else if (filteredFileList.get(position).getName().endsWith(".ppt")
                        || filteredFileList.get(position).getName().endsWith(".pptx")
                ) {
                    viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#FFFFFF"));

                    viewHolder.fileLayoutBinding.fileiconImageviewID.setImageResource(R.drawable.ppticon);

                    viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());

                    viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
                } else if (filteredFileList.get(position).getName().endsWith(".pdf")) {
                    viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#FFFFFF"));

                    viewHolder.fileLayoutBinding.fileiconImageviewID.setImageResource(R.drawable.ic_pdficon);

                    viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());

                    viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
                } else if (filteredFileList.get(position).getName().endsWith(".txt")) {
                    viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#FFFFFF"));

                    viewHolder.fileLayoutBinding.fileiconImageviewID.setImageResource(R.drawable.textfileicon);

                    viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());

                    viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
                } else if (filteredFileList.get(position).getName().endsWith(".zip")) {
                    viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#ffffff"));
                    viewHolder.fileLayoutBinding.fileiconImageviewID.setImageResource(R.drawable.zipicon);
                    viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());
                    viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
                } else if (filteredFileList.get(position).getName().endsWith(".7z")) {
                    viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#ffffff"));
                    viewHolder.fileLayoutBinding.fileiconImageviewID.setImageResource(R.drawable.sevenz);
                    viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());
                    viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
                } else if (filteredFileList.get(position).getName().endsWith(".rar")) {
                    viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#ffffff"));
                    viewHolder.fileLayoutBinding.fileiconImageviewID.setImageResource(R.drawable.rar);
                    viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());
                    viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
                } else if (filteredFileList.get(position).getName().endsWith(".tar")) {
                    viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#ffffff"));
                    viewHolder.fileLayoutBinding.fileiconImageviewID.setImageResource(R.drawable.tar);
                    viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());
                    viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(filteredFileList.get(position).length()));
                } else if (filteredFileList.get(position).isDirectory()) {
                    viewHolder.fileLayoutBinding.fileiconCardviewID.setCardBackgroundColor(Color.parseColor("#ffffff"));
                    viewHolder.fileLayoutBinding.fileiconImageviewID.setImageResource(R.drawable.directoryicon);
                    viewHolder.fileLayoutBinding.filenameTextviewID.setText(filteredFileList.get(position).getName());
                    viewHolder.fileLayoutBinding.filesizeTextviewID.setText(getSize(folderSize(filteredFileList.get(position))));
                }
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Counts filteredFileList, so after filtering only the matching rows are counted.
     */
    @Override
    public int getItemCount() {
        return filteredFileList.size();
    }

    /**
     * Builds a new Filter on each call. It keeps the names in fileList that contain the query,
     * ignoring case: for "Doc", "MyDocs.pdf" matches because both sides are lowercased, to "doc"
     * and "mydocs.pdf". An empty query shows fileList again. The try only guards the creation of
     * the anonymous class.
     */
    @Override
    public Filter getFilter() {
        Filter filter = null;
        try {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    String charString = charSequence.toString();
                    if (charString.isEmpty()) {
                        // Restores the original list object itself, not a copy, so later changes
                        // through filteredFileList reach fileList again.
                        filteredFileList = fileList;
                    } else {
                        List<File> filteredList = new ArrayList<>();
                        for (File file : fileList) {
                            // toLowerCase uses the default locale on both sides.
                            if (file.getName().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(file);
                        }
                        filteredFileList = filteredList;
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredFileList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults){
                filteredFileList = (List<File>) filterResults.values;

                if (filteredFileList.isEmpty()){
                    notifyDataSetChanged();
                    fileNotFound.FileNotFound("empty");
                }
                else {
                    // refresh the list with filtered data
                    notifyDataSetChanged();
                    fileNotFound.FileNotFound("NotEmpty");
                }
            }
        };
    }
        catch(Exception e){
            e.printStackTrace();
        }
        return filter;
    }


    /**
     * Listeners are set once per view, so each handler reads getAdapterPosition at click time to
     * find the row's current file in filteredFileList.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private FileLayoutBinding fileLayoutBinding;

        public ViewHolder(FileLayoutBinding fileLayoutBinding) {
            super(fileLayoutBinding.getRoot());
            this.fileLayoutBinding = fileLayoutBinding;

            // Taps on files are ignored in multiple-selection mode; a folder still opens, so that
            // paste can reach its target. An archive name asks whether to extract, a folder is
            // opened in place, and any other file starts the compress flow.
            fileLayoutBinding.fileparentCardviewID.setOnClickListener(view -> {
                if (!multiple || filteredFileList.get(getAdapterPosition()).isDirectory()) {
                    // The suffix tests come before the folder test, so a folder named like an
                    // archive also gets the extract question. Every matching suffix, ".7z", ".rar"
                    // and ".tar" included, is handed to zip4j's ZipFile.
                    if (filteredFileList.get(getAdapterPosition()).getName().endsWith(".zip")
                            || filteredFileList.get(getAdapterPosition()).getName().endsWith(".7z")
                            || filteredFileList.get(getAdapterPosition()).getName().endsWith(".rar")
                            || filteredFileList.get(getAdapterPosition()).getName().endsWith(".tar")) {
                        inputFile = filteredFileList.get(getAdapterPosition());
                        // The encryption check runs only when Yes is pressed; an exception from it
                        // is printed there and nothing is extracted.
                        ZipFile zipFile = new ZipFile(inputFile);
                        try {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle("Exit")
                                    .setMessage("Do you want to extract this file ?")
                                    .setPositiveButton("Yes", (dialogInterface, i) -> {
                                        // extractDialog is assigned when the dialog is created
                                        // below, before it is shown, so this handler dismisses
                                        // that same dialog.
                                        extractDialog.dismiss();
                                        try {
                                            if (zipFile.isEncrypted()) {
                                                // An empty choice makes setPassword start
                                                // ExtractCommand rather than the compress flow.
                                                choice = "";
                                                setPassword();
                                            } else {
                                                new ExtractCommand().execute();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    })
                                    .setNegativeButton("No", (dialogInterface, i) -> {

                                        extractDialog.dismiss();
                                    });
                            extractDialog = builder.create();
                            extractDialog.show();
                        } catch (Exception e) {
                            errorMessage = e.getMessage();
                        }
                    } else if (filteredFileList.get(getAdapterPosition()).isDirectory()) {
                        // Replaces the rows with this folder's entries and makes it
                        // currentDirectory, which is also how the target of a paste is chosen.
                        updateList(filteredFileList.get(getAdapterPosition()).getAbsolutePath());
                    } else {
                        inputFile = filteredFileList.get(getAdapterPosition());
                        // Reached only outside selection mode, so multiple is false and
                        // CompressCommand later archives this single file.
                        selectFormat();
                    }
                }
            });

            fileLayoutBinding.fileoptionsButtonID.setOnClickListener(view -> {
                // A new menu is inflated on each click, then items are removed by mode: zip drops
                // compress; unzip drops extract, and share as well for a folder; directory drops
                // share and extract for a folder, compress for the four archive suffixes, and
                // extract for anything else; any other mode drops extract.
                popupMenu = new PopupMenu(context, fileLayoutBinding.fileoptionsButtonID);
                popupMenu.inflate(R.menu.file_options_menu);
                if (status.equals("zip")) {
                    popupMenu.getMenu().removeItem(R.id.compress_itemID);
                } else if (status.equals("unzip")) {
                    if (filteredFileList.get(getAdapterPosition()).isDirectory()) {
                        popupMenu.getMenu().removeItem(R.id.share_itemID);
                        popupMenu.getMenu().removeItem(R.id.extract_itemID);
                    } else {
                        popupMenu.getMenu().removeItem(R.id.extract_itemID);
                    }
                } else if (status.equals("directory")) {
                    if (filteredFileList.get(getAdapterPosition()).isDirectory()) {
                        popupMenu.getMenu().removeItem(R.id.share_itemID);
                        popupMenu.getMenu().removeItem(R.id.extract_itemID);
                    } else if (filteredFileList.get(getAdapterPosition()).getName().endsWith(".zip")) {
                        popupMenu.getMenu().removeItem(R.id.compress_itemID);
                    } else if (filteredFileList.get(getAdapterPosition()).getName().endsWith(".7z")) {
                        popupMenu.getMenu().removeItem(R.id.compress_itemID);
                    } else if (filteredFileList.get(getAdapterPosition()).getName().endsWith(".rar")) {
                        popupMenu.getMenu().removeItem(R.id.compress_itemID);
                    } else if (filteredFileList.get(getAdapterPosition()).getName().endsWith(".tar")) {
                        popupMenu.getMenu().removeItem(R.id.compress_itemID);
                    } else {
                        popupMenu.getMenu().removeItem(R.id.extract_itemID);
                    }
                    // Records this row's name before any menu item runs, for the log.
                    lastRowName = filteredFileList.get(getAdapterPosition()).getName();
                    Log.d(TAG, "onClick: "+lastRowName);
                } else {
                    popupMenu.getMenu().removeItem(R.id.extract_itemID);
                }

                // Each item reads getAdapterPosition again when chosen. Returning false tells
                // PopupMenu the click was not consumed; the action has already run by then.
                popupMenu.setOnMenuItemClickListener(item -> {

                    if (item.getItemId() == R.id.compress_itemID) {
                        // Same as tapping a non-archive row, but it is also offered for folders in
                        // some modes, and compressFile then adds a folder with addFolder.
                        inputFile = filteredFileList.get(getAdapterPosition());
                        selectFormat();
                    } else if (item.getItemId() == R.id.extract_itemID) {
                        inputFile = filteredFileList.get(getAdapterPosition());
                        // The menu's extract skips the Yes/No dialog used by a row tap; an
                        // encrypted archive first asks for a password.
                        ZipFile zipFile = new ZipFile(inputFile);
                        try {
                            if (zipFile.isEncrypted()) {
                                choice = "";
                                setPassword();
                            } else {
                                new ExtractCommand().execute();
                            }
                        } catch (Exception e) {
                            // A failure of the encryption check or of starting the task lands
                            // here; its text is stored in errorMessage, not shown.
                            errorMessage = e.getMessage();
                        }
                    } else if (item.getItemId() == R.id.copy_itemID) {
                        inputFile = filteredFileList.get(getAdapterPosition());
                        // Copy and move only remember the source and open the storage root so the
                        // user can browse to a target. The work happens later in pasteFile, into
                        // currentDirectory, with this row alone rather than an earlier selection.
                        tempFileList.clear();
                        updateList(Environment.getExternalStorageDirectory().getAbsolutePath());
                        copy = true;
                        move = false;
                        ((FilesActivity) context).showPasteMenu();
                    } else if (item.getItemId() == R.id.move_itemID) {
                        inputFile = filteredFileList.get(getAdapterPosition());
                        tempFileList.clear();
                        updateList(Environment.getExternalStorageDirectory().getAbsolutePath());
                        move = true;
                        copy = false;

                        ((FilesActivity) context).showPasteMenu();
                    } else if (item.getItemId() == R.id.share_itemID) {
                        // The MIME type is guessed from the file name, and FileProvider turns the
                        // file into a content Uri under the authority given below, which has to
                        // match a provider declared for the app or getUriForFile throws.
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        String type =
                                URLConnection.guessContentTypeFromName(filteredFileList.get(getAdapterPosition()).getName());
                        sharingIntent.setType(type);
                        Uri fileUri = FileProvider.getUriForFile(context, "zip.unzip.file.reader",
                                filteredFileList.get(getAdapterPosition()));
                        sharingIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                        context.startActivity(Intent.createChooser(sharingIntent, "Share Using"));
                    } else if (item.getItemId() == R.id.rename_itemID) {
                        // Passes the current position so renameFile can put the renamed File back
                        // at the same index.
                        renameFile(filteredFileList.get(getAdapterPosition()), getAdapterPosition());
                    } else if (item.getItemId() == R.id.delete_itemID) {
                        // Opens a confirmation dialog; the position is read now, so the dialog
                        // later removes the row that sat at this index when the item was chosen.
                        deleteFile(filteredFileList.get(getAdapterPosition()), getAdapterPosition());
                    }
                    return false;
                });
                popupMenu.show();

            });

            // Toggles one row in the selection. tempFileList feeds multi-file compress and paste,
            // filesToDelete feeds deleteSelectedFiles, and SelectCounter counts selected rows.
            // Files are compared by path.
            fileLayoutBinding.fileselectButtonID.setOnClickListener(view -> {
                if (!tempFileList.contains(filteredFileList.get(getAdapterPosition())))
                 {
                     SelectCounter++;
                     // Stored as the position at tick time; later changes to the list do not
                     // update it.
                     positionsToDelete.add(getAdapterPosition());

                     filesToDelete.add(filteredFileList.get(getAdapterPosition()));

                    tempFileList.add(filteredFileList.get(getAdapterPosition()));
                    Log.d(TAG, "onClick: ifpart "+fileList.get(getAdapterPosition()));
                }
                else if(tempFileList.contains(filteredFileList.get(getAdapterPosition())))
                {
                    SelectCounter--;

                    filesToDelete.remove(filteredFileList.get(getAdapterPosition()));

                     // Integer.valueOf selects remove(Object), which drops the matching value;
                     // remove(int) would instead drop by index.
                     positionsToDelete.remove(Integer.valueOf(getAdapterPosition()));

                    tempFileList.remove(filteredFileList.get(getAdapterPosition()));
                    Log.d(TAG, "onClick: elsepart "+fileList.get(getAdapterPosition()));
                }
            });
        }
    }


    /**
     * Archives inputFile into the app folder at the root of shared storage. The root is cut from
     * getExternalFilesDir before "/Android": "/storage/emulated/0/Android/data/pkg/files" gives
     * "/storage/emulated/0". With the name "photos" and format ".zip", fileName becomes
     * "/storage/emulated/0/<app name>/photos.zip". The archive is written by zip4j's ZipFile for
     * every format, so format changes only the extension. A choice other than "normal" or
     * "protected" does nothing.
     */
    private void compressFile() {
        if (choice.equals("normal")) {
            File dir = context.getExternalFilesDir(null);
            String path = null;
            if (dir != null) {
                path = dir.getPath().substring(0, dir.getPath().indexOf("/Android"));
            }
            File pathFile = new File(path + "/" + context.getString(R.string.app_name) + "/").getAbsoluteFile();
            // Creates the app folder, and any missing parents, on first use.
            if (!pathFile.exists()) {
                pathFile.mkdirs();
            }
            // fileName is replaced by the full output path, so the typed name is not kept after
            // this call.
            fileName = pathFile + "/" + fileName + format;
            try {
                // addFolder adds the folder with its contents; addFile adds the one file.
                if (inputFile.isDirectory()) {
                    new ZipFile(fileName).addFolder(inputFile);
                    // Cleared only on success, so a message from an earlier task does not survive
                    // a good run.
                    errorMessage = "";
                } else {

                    new ZipFile(fileName).addFile(inputFile);

                    errorMessage = "";
                }

            } catch (Exception e) {
                errorMessage = e.getMessage();
            }
        } else if (choice.equals("protected")) {
            File dir = context.getExternalFilesDir(null);
            String path = null;
            if (dir != null) {
                path = dir.getPath().substring(0, dir.getPath().indexOf("/Android"));
            }
            File pathFile = new File(path + "/" + context.getString(R.string.app_name) + "/").getAbsoluteFile();
            if (!pathFile.exists()) {
                pathFile.mkdirs();
            }
            fileName = pathFile + "/" + fileName + format;
            // The settings apply to every entry added with them: AES encryption, keyed by the
            // password the ZipFile is built with.
            ZipParameters zipParameters = new ZipParameters();
            zipParameters.setEncryptFiles(true);
            zipParameters.setEncryptionMethod(EncryptionMethod.AES);

            try {
                if (inputFile.isDirectory()) {
                    new ZipFile(fileName, password.toCharArray()).addFolder(inputFile, zipParameters);

                    errorMessage = "";
                } else {
                    new ZipFile(fileName, password.toCharArray()).addFile(inputFile, zipParameters);
                    errorMessage = "";
                }

            } catch (Exception e) {
                errorMessage = e.getMessage();
            }
        }
    }

    /**
     * Starts the same dialog chain as a single compress; multiple stays true, so CompressCommand
     * archives tempFileList.
     */
    public void compressMultipleItems() {
        selectFormat();
    }

    /**
     * Same output path and encryption rules as compressFile, but all ticked files go into one
     * archive through addFiles.
     */
    private void compressMultipleFiles() {
        if (choice.equals("normal")) {
            File dir = context.getExternalFilesDir(null);
            String path = null;
            if (dir != null) {
                path = dir.getPath().substring(0, dir.getPath().indexOf("/Android"));
            }
            File pathFile = new File(path + "/" + context.getString(R.string.app_name) + "/").getAbsoluteFile();
            if (!pathFile.exists()) {
                pathFile.mkdirs();
            }
            fileName = pathFile + "/" + fileName + format;
            try {

                // addFiles reads the ticked list as it is at this moment, on the background
                // thread.
                new ZipFile(fileName).addFiles(tempFileList);
                errorMessage = "";
            } catch (Exception e) {
                errorMessage = e.getMessage();
            }
        } else if (choice.equals("protected")) {
            File dir = context.getExternalFilesDir(null);
            String path = null;
            if (dir != null) {
                path = dir.getPath().substring(0, dir.getPath().indexOf("/Android"));
            }
            File pathFile = new File(path + "/" + context.getString(R.string.app_name) + "/").getAbsoluteFile();
            if (!pathFile.exists()) {
                pathFile.mkdirs();
            }
            fileName = pathFile + "/" + fileName + format;
            ZipParameters zipParameters = new ZipParameters();
            zipParameters.setEncryptFiles(true);
            zipParameters.setEncryptionMethod(EncryptionMethod.AES);
            try {

                new ZipFile(fileName, password.toCharArray()).addFiles(tempFileList, zipParameters);

                errorMessage = "";
            } catch (Exception e) {
                errorMessage = e.getMessage();
            }
        }
    }

    /**
     * First step of the compress chain. format is reset to ".zip", matching the radio button
     * ticked below, so the default holds if no button is pressed. Each listener unticks the other
     * three buttons by hand, which keeps exactly one checked. Select closes this dialog and opens
     * setName; cancelling the dialog ends the chain with no task started.
     */
    private void selectFormat() {
        format = ".zip";
        FormatDialogBinding formatDialogBinding = FormatDialogBinding.inflate(LayoutInflater.from(context));
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Dialog);
        builder.setView(formatDialogBinding.getRoot());
        AlertDialog formatDialog = builder.create();
        Objects.requireNonNull(formatDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        formatDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        formatDialog.show();

        formatDialogBinding.zipRadiobuttonID.setChecked(true);
        formatDialogBinding.sevenzRadiobuttonID.setChecked(false);
        formatDialogBinding.rarRadiobuttonID.setChecked(false);
        formatDialogBinding.tarRadiobuttonID.setChecked(false);

        formatDialogBinding.zipRadiobuttonID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                formatDialogBinding.zipRadiobuttonID.setChecked(true);
                formatDialogBinding.sevenzRadiobuttonID.setChecked(false);
                formatDialogBinding.rarRadiobuttonID.setChecked(false);
                formatDialogBinding.tarRadiobuttonID.setChecked(false);
                format = ".zip";
            }
        });

        formatDialogBinding.sevenzRadiobuttonID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                formatDialogBinding.zipRadiobuttonID.setChecked(false);
                formatDialogBinding.sevenzRadiobuttonID.setChecked(true);
                formatDialogBinding.rarRadiobuttonID.setChecked(false);
                formatDialogBinding.tarRadiobuttonID.setChecked(false);
                format = ".7z";
            }
        });

        formatDialogBinding.rarRadiobuttonID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                formatDialogBinding.zipRadiobuttonID.setChecked(false);
                formatDialogBinding.sevenzRadiobuttonID.setChecked(false);
                formatDialogBinding.rarRadiobuttonID.setChecked(true);
                formatDialogBinding.tarRadiobuttonID.setChecked(false);
                format = ".rar";
            }
        });

        formatDialogBinding.tarRadiobuttonID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                formatDialogBinding.zipRadiobuttonID.setChecked(false);
                formatDialogBinding.sevenzRadiobuttonID.setChecked(false);
                formatDialogBinding.rarRadiobuttonID.setChecked(false);
                formatDialogBinding.tarRadiobuttonID.setChecked(true);
                format = ".tar";
            }
        });

        formatDialogBinding.selectButtonID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                formatDialog.dismiss();
                setName();
            }
        });


    }

    /**
     * Asks for the base name of the archive. The typed name plus format is checked against the
     * non-folder files already in the app folder, exactly and case-sensitively: "notes" with
     * ".zip" is refused when "notes.zip" exists. The dialog is not cancelable, so only OK or
     * Cancel closes it.
     */
    private void setName() {
        SaveLayoutBinding saveLayoutBinding = SaveLayoutBinding.inflate(LayoutInflater.from(context));
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Dialog);
        builder.setView(saveLayoutBinding.getRoot());
        AlertDialog saveFileDialog = builder.create();
        Objects.requireNonNull(saveFileDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        saveFileDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        saveFileDialog.setCancelable(false);
        saveFileDialog.show();

        saveLayoutBinding.fileextensionTextviewID.setText(format);

        saveLayoutBinding.okButtonID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (saveLayoutBinding.filenameEdittextID.getText().toString().equals("")) {
                    Toast.makeText(context, "Input field can't be empty", Toast.LENGTH_LONG).show();
                } else {
                    File dir = context.getExternalFilesDir(null);
                    String path = null;
                    if (dir != null) {
                        path = dir.getPath().substring(0, dir.getPath().indexOf("/Android"));
                    }
                    // Recomputes the output folder as compressFile does; listFiles returns null
                    // while that folder does not exist yet, and then no name can clash.
                    File[] allFiles = new File(path + "/" + context.getString(R.string.app_name) + "/").listFiles();
                    List<String> compressFiles = new ArrayList<>();
                    if (allFiles != null) {
                        for (File file : allFiles) {
                            if (!file.isDirectory()) {
                                compressFiles.add(file.getName());
                            }
                        }
                    }
                    if (!compressFiles.contains(saveLayoutBinding.filenameEdittextID.getText().toString() + format)) {

                        // Only the base name is stored here; compressFile adds the folder and the
                        // extension.
                        fileName = saveLayoutBinding.filenameEdittextID.getText().toString();
                        saveFileDialog.dismiss();
                        setChoice();
                    } else {
                        Toast.makeText(context, "File with this name is already exist", Toast.LENGTH_LONG).show();
                    }


                }

            }
        });

        saveLayoutBinding.cancelButtonID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveFileDialog.dismiss();
            }
        });

    }

    /**
     * Last compress question. Normal starts CompressCommand at once; protected goes through
     * setPassword, which starts it after a password is typed. The emptiness test passes here,
     * since choice has just been set and format and fileName were set by the earlier dialogs.
     */
    private void setChoice() {
        ChoiceLayoutBinding choiceLayoutBinding = ChoiceLayoutBinding.inflate(LayoutInflater.from(context));
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Dialog);
        builder.setView(choiceLayoutBinding.getRoot());
        AlertDialog choiceDialog = builder.create();
        Objects.requireNonNull(choiceDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        choiceDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        choiceDialog.setCancelable(false);
        choiceDialog.show();
        choiceLayoutBinding.normalButtonID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choiceDialog.dismiss();
                choice = "normal";
                if (!format.isEmpty() && !fileName.isEmpty() && !choice.isEmpty()) {
                    new CompressCommand().execute();
                }
            }
        });
        choiceLayoutBinding.protectedButtonID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choiceDialog.dismiss();
                choice = "protected";
                setPassword();
            }
        });
    }

    /**
     * Shared by compress and extract. The choice field decides which task runs after the password
     * is entered: "protected" comes from setChoice, and the extract paths clear it.
     */
    private void setPassword() {
        PasswordLayoutBinding passwordLayoutBinding = PasswordLayoutBinding.inflate(LayoutInflater.from(context));
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Dialog);
        builder.setView(passwordLayoutBinding.getRoot());
        AlertDialog passwordDialog = builder.create();
        Objects.requireNonNull(passwordDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        passwordDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        passwordDialog.setCancelable(false);
        // "Create Password" when compressing, and "Password Required" when this dialog opens an
        // encrypted archive.
        if (choice.equals("protected")) {
            passwordLayoutBinding.passwordTextviewID.setText("Create Password");
        } else {
            passwordLayoutBinding.passwordTextviewID.setText("Password Required");
        }
        passwordDialog.show();

        passwordLayoutBinding.proceedButtonID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty password is refused with a toast and the dialog stays open, so this
                // dialog never sets password to "".
                if (passwordLayoutBinding.passwordEdittextID.getText().toString().equals("")) {
                    Toast.makeText(context, "Input field can't be empty", Toast.LENGTH_LONG).show();
                } else {
                    passwordDialog.dismiss();
                    // The password stays in the field after the task ends; extractFile later
                    // decides whether to use one only from whether it is empty.
                    password = passwordLayoutBinding.passwordEdittextID.getText().toString();
                    if (choice.equals("protected")) {
                        if (!format.isEmpty() && !fileName.isEmpty() && !choice.isEmpty() && !password.isEmpty()) {
                            new CompressCommand().execute();
                        }
                    } else {
                        if (!password.isEmpty()) {
                            new ExtractCommand().execute();
                        }
                    }

                }
            }
        });

        // Cancel ends the flow with no task; password and choice keep what they held.
        passwordLayoutBinding.cancelButtonID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                passwordDialog.dismiss();
            }
        });
    }


    /**
     * Extracts inputFile into a folder named after it inside the app folder. The last extension is
     * dropped only when the dot is neither first nor last: "photos.zip" gives "photos",
     * "archive.tar.zip" gives "archive.tar", and ".cache" keeps its whole name.
     */
    private void extractFile() {
        File dir = context.getExternalFilesDir(null);
        String path = null;
        if (dir != null) {
            path = dir.getPath().substring(0, dir.getPath().indexOf("/Android"));
        }
        File pathFile = new File(path + "/" + context.getString(R.string.app_name) + "/").getAbsoluteFile();
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }
        // This local shadows the field; the field receives the full destination path below.
        String fileName = inputFile.getName();
        int pos = fileName.lastIndexOf(".");
        if (pos > 0 && pos < (fileName.length() - 1)) {
            fileName = fileName.substring(0, pos);
        }

        this.fileName = pathFile.getAbsolutePath() + "/" + fileName;
        // The branch depends only on whether password is empty, and password keeps its value from
        // the last password dialog, whether that one was for compress or extract.
        if (password.isEmpty()) {
            try {
                new ZipFile(inputFile).extractAll(this.fileName);
                errorMessage = "";
            } catch (Exception e) {
                errorMessage = e.getMessage();
            }
        } else {

            try {
                new ZipFile(inputFile, password.toCharArray()).extractAll(this.fileName);
                errorMessage = "";
            } catch (Exception e) {
                errorMessage = e.getMessage();
            }
        }

    }


    /**
     * Runs on the background thread of CopyOrMoveCommand. Exceptions are caught and their text
     * stored in errorMessage, which pasteFile empties first, so any failure in a paste is kept.
     */
    public void copyFileOrDirectory(String srcDir, String dstDir) {
        try {
            File src = new File(srcDir);
            // The copy keeps the source's name inside dstDir: copying "/s/a/pics" to "/s/b"
            // targets "/s/b/pics".
            File dst = new File(dstDir, src.getName());
            // A file pasted where it is would be truncated by opening its copy, and a folder pasted
            // where it is, or below itself, would be deleted with its copy by a move.
            if ((dst.getCanonicalPath() + File.separator).startsWith(src.getCanonicalPath() + File.separator)) {
                // The separator suffix makes the test match whole names: target "/s/pics/pics/"
                // starts with "/s/pics/" and is refused, while "/s/pics2/pics/" does not and is
                // allowed. A file pasted into its own folder gives identical paths and is refused
                // too.
                throw new IOException(src.isDirectory() ? "A folder can't be pasted into itself"
                        : "Source and target are the same file");
            }
            // A folder is copied by recursing with its target as the new dstDir, so
            // "/s/a/pics/x.jpg" lands at "/s/b/pics/x.jpg". Folders are created only by copyFile,
            // as parents of a file, so a folder with no entries creates nothing at the target.
            if (src.isDirectory()) {
                String[] files = src.list();
                for (String filename : Objects.requireNonNull(files)) {
                    copyFileOrDirectory(new File(src, filename).getPath(), dst.getPath());
                }
            } else {
                copyFile(src, dst);
            }
        } catch (Exception e) {
            // Each failure overwrites errorMessage, so after several failures the toast shows the
            // last one's text; a failure inside a recursive call is caught there, and the loop
            // goes on with the remaining entries.
            errorMessage = e.getMessage();
        }
    }

    /**
     * Deletes a file, or a folder after each entry in it, at any depth, as copyFileOrDirectory
     * walks a folder to copy it.
     */
    public void deleteFileOrDirectory(File src) {
        // listFiles is null for a plain file, so a file skips the loop. Children go first because
        // File.delete removes a folder only when it is empty.
        File[] files = src.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteFileOrDirectory(file);
            }
        }
        src.delete();
    }

    /**
     * Writes sourceFile's bytes into destFile, creating missing parent folders first. An existing
     * destFile is truncated by FileOutputStream and overwritten. Both channels are closed in
     * finally even when the transfer throws, and the exception then passes to the caller.
     */
    public void copyFile(File sourceFile, File destFile) throws IOException {
        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }
        if (!destFile.exists()) {
            destFile.createNewFile();
        }
        FileChannel source = null;
        FileChannel destination = null;
        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            // A single transferFrom call for the full source size, writing from offset 0 of the
            // target.
            destination.transferFrom(source, 0, source.size());
        } finally {
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }
    }

    /**
     * Selection counterpart of the row's Copy item. tempFileList is kept, so pasteFile finds it
     * non-empty and copies every ticked file into the folder the user browses to from the storage
     * root.
     */
    public void copyMultipleItems() {
        updateList(Environment.getExternalStorageDirectory().getAbsolutePath());
        copy = true;
        move = false;

        ((FilesActivity) context).showPasteMenu();
    }

    /**
     * Selection counterpart of the row's Move item; like copyMultipleItems, it keeps tempFileList
     * so the paste moves every ticked file.
     */
    public void moveMultipleItems() {
        updateList(Environment.getExternalStorageDirectory().getAbsolutePath());
        move = true;
        copy = false;

        ((FilesActivity) context).showPasteMenu();
    }

    public void pasteFile() {
        // multiple is set before the task starts: with ticked entries doInBackground processes
        // every entry of tempFileList, and without them the single inputFile from the row menu.
        multiple = !tempFileList.isEmpty();
        errorMessage = "";
        new CopyOrMoveCommand().execute();

    }



    private void renameFile(File filepath, int position) {

        // A folder renames to the typed text as given; a file keeps its extension in the second
        // branch.
        if (filepath.isDirectory()) {
            try {
                RenameLayoutBinding renameLayoutBinding = RenameLayoutBinding.inflate(LayoutInflater.from(context));
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Dialog);
                builder.setView(renameLayoutBinding.getRoot());
                AlertDialog renameDialog = builder.create();
                Objects.requireNonNull(renameDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                renameDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                renameDialog.setCancelable(false);
                renameDialog.show();

                // A folder is offered its full name to edit, with nothing split off.
                renameLayoutBinding.filenameEdittextID.setText(filepath.getName());
                renameLayoutBinding.okButtonID.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d(TAG, "onClick: okclicked");
                        if (renameLayoutBinding.filenameEdittextID.getText().toString().equals("")) {
                            Toast.makeText(context, "Input field can't be empty", Toast.LENGTH_LONG).show();
                        } else {
                            File[] allFiles = filepath.getParentFile().listFiles();
                            List<String> fileNames = new ArrayList<>();
                            if (allFiles != null) {
                                for (File file : allFiles) {
                                    if (!file.isDirectory()) {
                                        fileNames.add(file.getName());
                                    }
                                }
                            }
                            // The name is checked only against non-directory entries of the
                            // renamed file's own folder, and the match is exact and case-sensitive.
                            if (!fileNames.contains(renameLayoutBinding.filenameEdittextID.getText().toString())) {
                                String oldName = filepath.getName();
                                String newName = renameLayoutBinding.filenameEdittextID.getText().toString();
                                String path = String.valueOf(filepath);
                                String parent;
                                // The parent path is cut at the last "/": "/s/docs/a.txt" gives
                                // "/s/docs". When that slash is first or last, the whole path is
                                // used as the parent.
                                int pos = path.lastIndexOf("/");
                                if (pos > 0 && pos < (path.length() - 1)) {
                                    parent = path.substring(0, pos);
                                } else
                                    parent = path;
                                File oldFile = new File(parent, oldName);
                                File updatedFile = new File(parent, newName);
                                // When the rename is done, the new File is inserted at the row's
                                // index and then the old File is removed by equality of path, so
                                // the row is replaced in place. For example, renaming B at
                                // position 1: [A, B, C] becomes [A, B', B, C] and then [A, B', C].
                                if (oldFile.renameTo(updatedFile)) {
                                    filteredFileList.add(position, updatedFile);
                                    filteredFileList.remove(oldFile);
                                }
                                // The dialog closes whether or not renameTo succeeded; after a
                                // failure the list is untouched and the row is rebound with its
                                // old name.
                                renameDialog.dismiss();
                                notifyItemChanged(position);
                            } else {
                                Toast.makeText(context, "File with this name is already exist", Toast.LENGTH_LONG).show();
                            }

                        }
                    }
                });

                renameLayoutBinding.cancelButtonID.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        renameDialog.dismiss();
                    }
                });
            } catch (Exception e) {
                Log.d(TAG, "onClick: " + e.getMessage());
                e.printStackTrace();
            }
        } else {
            try {
                RenameLayoutBinding renameLayoutBinding = RenameLayoutBinding.inflate(LayoutInflater.from(context));
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Dialog);
                builder.setView(renameLayoutBinding.getRoot());
                AlertDialog renameDialog = builder.create();
                Objects.requireNonNull(renameDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                renameDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                renameDialog.setCancelable(false);
                renameDialog.show();

                String name = filepath.getName();
                // extension is everything from the last dot: "report.final.pdf" gives ".pdf", the
                // box is prefilled with "report.final", and OK saves the typed text plus ".pdf".
                String extension = name.substring(name.lastIndexOf("."));
                int pos = name.lastIndexOf(".");
                if (pos > 0 && pos < (name.length() - 1)) {
                    name = name.substring(0, pos);
                }
                renameLayoutBinding.filenameEdittextID.setText(name);
                renameLayoutBinding.okButtonID.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d(TAG, "onClick: okclicked");
                        if (renameLayoutBinding.filenameEdittextID.getText().toString().equals("")) {
                            Toast.makeText(context, "Input field can't be empty", Toast.LENGTH_LONG).show();
                        } else {
                            File[] allFiles = filepath.getParentFile().listFiles();
                            List<String> fileNames = new ArrayList<>();
                            if (allFiles != null) {
                                for (File file : allFiles) {
                                    if (!file.isDirectory()) {
                                        fileNames.add(file.getName());
                                    }
                                }
                            }
                            // The clash test uses the typed name plus the kept extension.
                            if (!fileNames.contains(renameLayoutBinding.filenameEdittextID.getText().toString() + extension)) {
                                String oldName = filepath.getName();
                                String newName = renameLayoutBinding.filenameEdittextID.getText().toString() + extension;
                                String path = String.valueOf(filepath);
                                String parent;
                                int pos = path.lastIndexOf("/");
                                if (pos > 0 && pos < (path.length() - 1)) {
                                    parent = path.substring(0, pos);
                                } else
                                    parent = path;
                                File oldFile = new File(parent, oldName);
                                File updatedFile = new File(parent, newName);
                                if (oldFile.renameTo(updatedFile)) {
                                    filteredFileList.add(position, updatedFile);
                                    filteredFileList.remove(oldFile);
                                }
                                renameDialog.dismiss();
                                notifyItemChanged(position);
                            } else {
                                Toast.makeText(context, "File with this name is already exist", Toast.LENGTH_LONG).show();
                            }

                        }

                    }
                });

                renameLayoutBinding.cancelButtonID.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        renameDialog.dismiss();
                    }
                });
            }
            catch (Exception exception) {
                Log.d(TAG, "onClick: " + exception.getMessage());
                exception.printStackTrace();
            }
        }

    }

    /**
     * Runs deleteSelectedFile for each selected entry in selection order, then starts
     * FilesActivity again with the current status.
     */
    public void deleteSelectedFiles() {
        Log.d(TAG, "deleteSelectedFiles: "+filesToDelete.size());
        // The loop rereads filesToDelete.size() on each pass. For three ticked files, indexes 0
        // and 1 only delete; index 2 is the last, so deleteSelectedFile also clears the list and
        // restarts FilesActivity.
        for (int i = 0; i < filesToDelete.size(); i++) {
            Log.d(TAG, "deleteSelectedFiles: " +i);
            deleteSelectedFile(filesToDelete.get(i), i);
        }
        ((Activity) context).startActivity(new Intent(context, FilesActivity.class).putExtra("status", status));    }
        /**
         * Deletes one selected entry from disk and removes that file from fileList; position is
         * the loop index from deleteSelectedFiles. When that index is the last one in
         * filesToDelete, FilesActivity is restarted with the same status and this activity
         * finishes.
         */
        public void deleteSelectedFile(File filepath ,  int position){
            // Uses File.delete directly, unlike deleteFile, so a folder is removed only when
            // already empty; once the file existed, it is taken out of fileList by path either
            // way.
            if (filepath.exists()) {
                filepath.delete();
                fileList.remove(filepath);
                notifyItemRangeChanged(position, fileList.size());
                notifyItemRemoved(position);
                if(position == filesToDelete.size()-1)
                {
                    try {
                        // Clearing filesToDelete sets its size to zero, so the for-loop in
                        // deleteSelectedFiles ends after this call.
                        filesToDelete.clear();

                  context.startActivity(new Intent(context, FilesActivity.class).putExtra("status", status));
                        ((Activity) context).finish();
                        }
                        catch (Exception e){
                            Log.d(TAG, "deleteSelectedFile: "+e.getMessage());
                        }
                    }
                Log.d(TAG, "deleteSelectedFiles: " +position);


            }
            else {

                Toast.makeText(context, "This file didn't exist.", Toast.LENGTH_LONG).show();
            }

    }

    /**
     * Confirms, then deletes the file, or the whole folder tree, with deleteFileOrDirectory and
     * drops index position from filteredFileList. When that leaves no rows, FilesActivity is
     * started again with the same status and this activity finishes. If the file is already gone,
     * only a toast shows and the row stays.
     */
    public void deleteFile(File filepath,  int position){
        DeleteLayoutBinding deleteLayoutBinding = DeleteLayoutBinding.inflate(LayoutInflater.from(context));
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Dialog);
        builder.setView(deleteLayoutBinding.getRoot());
        AlertDialog deleteDialog = builder.create();
        Objects.requireNonNull(deleteDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        deleteDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        deleteDialog.setCancelable(false);
        deleteDialog.show();

        deleteLayoutBinding.yesButtonID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (filepath.exists()) {
                    deleteFileOrDirectory(filepath);
                    // Removal is by index, using the position read when the menu item was chosen.
                    filteredFileList.remove(position);
                    notifyItemRemoved(position);
                    if(filteredFileList.isEmpty())
                    {
                        context.startActivity(new Intent(context, FilesActivity.class).putExtra("status",status));
                        ((Activity) context).finish();
                    }
                }
                else {
                   Toast.makeText(context, "This file didn't exist.", Toast.LENGTH_LONG).show();
                }
                deleteDialog.dismiss();
            }
        });

        deleteLayoutBinding.noButtonID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
            }
        });

    }

    /**
     * Rebinds every row so the option and select buttons switch for the new mode. Entering select
     * mode starts with nothing ticked, as its rows show.
     */
    public void selectMultipleItems(boolean multiple) {
        this.multiple = multiple;
        // Leaving the mode keeps the old selection; it is cleared the next time the mode starts.
        if (multiple) {
            tempFileList.clear();
            filesToDelete.clear();
            positionsToDelete.clear();
            SelectCounter = 0;
        }
        Log.d(TAG, "selectMultipleItems: "+this.multiple);
        notifyDataSetChanged();
    }

    /**
     * Shows only the direct entries of parent: the queue is filled once from listFiles and then
     * drained, with nothing added back. The rows are cleared first, and since filteredFileList may
     * be fileList itself, the unfiltered list is replaced too.
     */
    public void updateList(String parent) {
        Log.d(TAG, "updateList: " + parent);
        if (!filteredFileList.isEmpty()) {
            filteredFileList.clear();
        }
        try {
            // currentDirectory is set before listing, so it changes even when the listing fails.
            currentDirectory = new File(parent).getAbsoluteFile();
            File[] files = currentDirectory.listFiles();
            // listFiles returns null for a path that is not a readable folder; requireNonNull then
            // throws into the catch below, after the rows were cleared.
            Queue<File> queue = new LinkedList<>(Arrays.asList(Objects.requireNonNull(files)));

            for (; ; ) {
                if (queue.isEmpty()) {
                    break;
                }

                File currentFile = queue.remove();

                if (status.equals("unzip")) {
                    // unzip
                    if (currentFile.isDirectory()) {
                        filteredFileList.add(currentFile);
                    } else {
                        // In every mode each entry is added. In unzip mode this test holds for any
                        // name: "a.zip" fails the first part, but it does not end in ".rar", so
                        // !endsWith(".rar") is true.
                        if (!currentFile.getName().endsWith(".zip") && !currentFile.getName().endsWith(".7z")
                                || !currentFile.getName().endsWith(".rar")
                                || !currentFile.getName().endsWith(".tar")) {
                            filteredFileList.add(currentFile);
                        }
                    }
                } else if (status.equals("directory")) {
                    // select directory
                    if (currentFile.isDirectory()) {
                        filteredFileList.add(currentFile);
                    } else {
                        filteredFileList.add(currentFile);
                    }
                } else {
                    if (currentFile.isDirectory()) {
                        Log.d(TAG, "updateList: if");
                        filteredFileList.add(currentFile);
                    } else {
                        Log.d(TAG, "updateList: else");
                        filteredFileList.add(currentFile);
                    }
                }
            }

            // One full refresh after every entry has been added.
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Formats a byte count with 1024-based units. digitGroups is floor(log10(size) / log10(1024)):
     * for 1536 that is floor(1.06) = 1, and 1536 / 1024 = 1.5 gives "1.5 KB", while 500 gives "500
     * B". Zero or a negative size gives "0" with no unit. The pattern keeps at most one decimal
     * and groups thousands.
     */
    private String getSize(long size) {
        if (size <= 0) {
            return "0";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Sums the lengths of every file below directory, recursing into subfolders. listFiles returns
     * null for an unreadable folder, and the resulting exception passes to the caller; in
     * onBindViewHolder it reaches the catch.
     */
    private long folderSize(File directory) {
        long length = 0;
        for (File file : directory.listFiles()) {
            if (file.isFile())
                length += file.length();
            else
                length += folderSize(file);
        }
        return length;
    }

    /**
     * Returns currentDirectory without changing folders, first filling it when it is still null:
     * in unzip mode with the app folder under the storage root, in directory mode with the storage
     * root. In any other mode, before any updateList, it returns null.
     */
    public File goBack() {
        try {
            if (status.equals("unzip") && (currentDirectory == null)) {
                currentDirectory = new File(Environment.getExternalStorageDirectory() + "/" + context.getString(R.string.app_name));
        }
        else if ((status.equals("directory")) && (currentDirectory == null))
        {
            currentDirectory = Environment.getExternalStorageDirectory();
        }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return currentDirectory;
    }

    /**
     * Runs compression off the UI thread. onPreExecute shows a non-cancelable progress dialog,
     * doInBackground picks single or multiple compression from the multiple field, and
     * onPostExecute closes the dialog, leaves selection mode and reports errorMessage.
     */
    private class CompressCommand extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ExecuteLayoutBinding executeLayoutBinding = ExecuteLayoutBinding.inflate(LayoutInflater.from(context));
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Dialog);
            builder.setView(executeLayoutBinding.getRoot());
            executeDialog = builder.create();
            Objects.requireNonNull(executeDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            executeDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            executeDialog.setCancelable(false);
            executeLayoutBinding.executeTextviewID.setText("Compressing");
            executeLayoutBinding.executeAnimationviewID.setAnimation(R.raw.compress_extract_animation);
            executeLayoutBinding.executeAnimationviewID.setSpeed(-2f);
            executeLayoutBinding.executeAnimationviewID.playAnimation();

            executeDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (!multiple) {
                compressFile();
            } else {
                compressMultipleFiles();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            executeDialog.dismiss();
            // Leaving selection mode here restores the option buttons on every row; the selection
            // itself stays until selection mode starts again.
            selectMultipleItems(false);
            // With a network transport, a loading dialog covers the wait for an interstitial. When
            // an ad shows, the result toast waits for onAdClosed; otherwise it appears when the
            // check after 5000 ms still finds no loaded ad. Without a transport the toast shows at
            // once.
            if (checkConnectivity()) {
                loadingLayoutBinding = LoadingLayoutBinding.inflate(LayoutInflater.from(context));
                adDialogBuilder = new AlertDialog.Builder(context);
                adDialogBuilder.setView(loadingLayoutBinding.getRoot());
                loadingLayoutBinding.loadingTextviewID.setText("AD is loading");
                adDialog = adDialogBuilder.create();
                adDialog.setCancelable(false);
                Objects.requireNonNull(adDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                adDialog.show();

                // The listener is set before the ad is checked, so the result toast appears once
                // the ad is dismissed; onAdClosed also calls interstitialSetup to prepare the next
                // ad.
                InterstitialAdLoader.interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        loader.interstitialSetup();
                        adDialog.dismiss();
                        if (errorMessage.isEmpty()) {
                            Toast.makeText(context, "Compressed Successfully", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        adDialog.dismiss();
                    }
                });

                if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()) {

                    InterstitialAdLoader.interstitialAd.show();
                    adDialog.dismiss();
                } else {
                    loader.interstitialSetup();
                    // new Handler() binds to the current thread's looper, which is the UI thread
                    // here since onPostExecute runs there; the retry waits 5000 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()) {

                                InterstitialAdLoader.interstitialAd.show();
                                adDialog.dismiss();
                            } else {
                                adDialog.dismiss();
                                if (errorMessage.isEmpty()) {
                                    Toast.makeText(context, "Compressed Successfully", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }, 5000);
                }
            } else {
                if (errorMessage.isEmpty()) {
                    Toast.makeText(context, "Compressed Successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    /**
     * Same progress and ad flow as CompressCommand, wrapped around extractFile, with "Extracting"
     * as the label and a speed of 2f; it does not change selection mode.
     */
    private class ExtractCommand extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ExecuteLayoutBinding executeLayoutBinding = ExecuteLayoutBinding.inflate(LayoutInflater.from(context));
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Dialog);
            builder.setView(executeLayoutBinding.getRoot());
            executeDialog = builder.create();
            Objects.requireNonNull(executeDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            executeDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            executeDialog.setCancelable(false);
            executeLayoutBinding.executeTextviewID.setText("Extracting");
            executeLayoutBinding.executeAnimationviewID.setAnimation(R.raw.compress_extract_animation);
            executeLayoutBinding.executeAnimationviewID.setSpeed(2f);
            executeLayoutBinding.executeAnimationviewID.playAnimation();

            executeDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            extractFile();
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            executeDialog.dismiss();
            if (checkConnectivity()) {
                loadingLayoutBinding = LoadingLayoutBinding.inflate(LayoutInflater.from(context));
                adDialogBuilder = new AlertDialog.Builder(context);
                adDialogBuilder.setView(loadingLayoutBinding.getRoot());
                loadingLayoutBinding.loadingTextviewID.setText("AD is loading");
                adDialog = adDialogBuilder.create();
                adDialog.setCancelable(false);
                Objects.requireNonNull(adDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                adDialog.show();

                InterstitialAdLoader.interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        loader.interstitialSetup();
                        adDialog.dismiss();
                        if (errorMessage.isEmpty()) {
                            Toast.makeText(context, "Extracted Successfully", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        adDialog.dismiss();
                    }
                });

                if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()) {
                    InterstitialAdLoader.interstitialAd.show();
                    adDialog.dismiss();
                } else {
                    loader.interstitialSetup();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (InterstitialAdLoader.interstitialAd != null && InterstitialAdLoader.interstitialAd.isLoaded()) {
                                InterstitialAdLoader.interstitialAd.show();
                                adDialog.dismiss();
                            } else {
                                adDialog.dismiss();
                                if (errorMessage.isEmpty()) {
                                    Toast.makeText(context, "Extracted Successfully", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }, 5000);
                }
            } else {
                if (errorMessage.isEmpty()) {
                    Toast.makeText(context, "Extracted Successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Pastes off the UI thread. The progress label and animation are set to "Copying" or "Moving"
     * from the copy and move flags; when neither is set, the dialog shows without them.
     */
    private class CopyOrMoveCommand extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ExecuteLayoutBinding executeLayoutBinding = ExecuteLayoutBinding.inflate(LayoutInflater.from(context));
            AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.Theme_AppCompat_Dialog);
            builder.setView(executeLayoutBinding.getRoot());
            executeDialog = builder.create();
            Objects.requireNonNull(executeDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            executeDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            executeDialog.setCancelable(false);

            if (copy)
            {
                executeLayoutBinding.executeTextviewID.setText("Copying");
                executeLayoutBinding.executeAnimationviewID.setAnimation(R.raw.copy_move_animation);
                executeLayoutBinding.executeAnimationviewID.setSpeed(2f);
                executeLayoutBinding.executeAnimationviewID.playAnimation();
            }
            else if (move)
            {
                executeLayoutBinding.executeTextviewID.setText("Moving");
                executeLayoutBinding.executeAnimationviewID.setAnimation(R.raw.copy_move_animation);
                executeLayoutBinding.executeAnimationviewID.setSpeed(2f);
                executeLayoutBinding.executeAnimationviewID.playAnimation();
            }

            executeDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // multiple was set by pasteFile from the selection, so this chooses between every
            // ticked file and the single inputFile.
            if (multiple)
            {
                for (int i = 0; i < tempFileList.size(); i++)
                {
                    if (copy)
                    {
                        copyFileOrDirectory(tempFileList.get(i).getAbsolutePath(), currentDirectory.getAbsolutePath());
                    }
                    else if (move)
                    {
                        // A move is a copy followed by deleting the source. The delete runs only
                        // after copyFileOrDirectory returns, and only while no copy has failed.
                        copyFileOrDirectory(tempFileList.get(i).getAbsolutePath(), currentDirectory.getAbsolutePath());
                        if (move) {
                            if (tempFileList.get(i).exists() && errorMessage.isEmpty()) {
                                deleteFileOrDirectory(tempFileList.get(i));
                            }
                        }
                    }
                }
            }
            else
            {
                if (copy)
                {
                    copyFileOrDirectory(inputFile.getAbsolutePath(), currentDirectory.getAbsolutePath());

                }
                else if (move)
                {
                    // A single-item move deletes the source only if it still exists and no copy
                    // step has failed.
                    copyFileOrDirectory(inputFile.getAbsolutePath(), currentDirectory.getAbsolutePath());
                    if (move) {
                        if (inputFile.exists() && errorMessage.isEmpty()) {
                            deleteFileOrDirectory(inputFile);
                        }
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // The result is applied on the UI thread after a fixed 2000 ms delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    executeDialog.dismiss();
                    // The target folder is listed again with what was pasted. Leaving
                    // multiple-selection mode here and rebinding restores the per-row option
                    // buttons.
                    updateList(currentDirectory.getAbsolutePath());
                    multiple = false;
                    notifyDataSetChanged();
                    if (errorMessage.isEmpty())
                    {
                        if (copy)
                        {
                            Toast.makeText(context, "Copied Successfully", Toast.LENGTH_SHORT).show();
                        }
                        else if (move)
                        {
                            Toast.makeText(context, "Moved Successfully", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else
                    {
                        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                }
            }, 2000);

        }
    }

    /**
     * Reports whether the active network has a cellular, Wi-Fi or Ethernet transport on API 23 and
     * later, or is connected on older versions. It does not test whether the internet is
     * reachable. A missing ConnectivityManager, no active network or any other transport gives
     * false.
     */
    public boolean checkConnectivity()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager!=null)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                Network network = connectivityManager.getActiveNetwork();
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities!=null)
                {
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                    {
                        return true;
                    }
                    else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                    {
                        return true;
                    }
                    else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                    {
                        return true;
                    }
                    else
                    {
                        return false;
                    }
                }
            }
            else
            {
                try
                {
                    // getActiveNetworkInfo is the pre-23 API; an exception from it is printed and
                    // the method returns false.
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo!=null && networkInfo.isConnected())
                    {
                        return true;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

}
